/*
 * Binds the message_status_layout tree: a RelativeLayout holding burn and read status icons, reply
 * and unread count texts, and a Chronometer for the send time. bind checks each id in turn and
 * stops at the first one it cannot find, reporting that id by its resource name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class MessageStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBurnStatus;

  @NonNull
  public final ImageView ivReadStatus;

  @NonNull
  public final TextView tvReplyCount;

  /**
   * Typed as a Chronometer, a TextView subclass, despite its tv prefix, so Chronometer methods are
   * available on it as well as the TextView ones.
   */
  @NonNull
  public final Chronometer tvSendTime;

  @NonNull
  public final TextView tvUnreadCount;

  private MessageStatusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBurnStatus, @NonNull ImageView ivReadStatus,
      @NonNull TextView tvReplyCount, @NonNull Chronometer tvSendTime,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.ivBurnStatus = ivBurnStatus;
    this.ivReadStatus = ivReadStatus;
    this.tvReplyCount = tvReplyCount;
    this.tvSendTime = tvSendTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. addView is called on it when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MessageStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order burn status, read status, reply count, send time, unread count. For
   * example, if only tv_sendTime is absent, id still holds it when the block is left, and the
   * exception message ends with its full resource name. The RelativeLayout cast runs only after
   * all five lookups succeed.
   */
  @NonNull
  public static MessageStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_burn_status;
      ImageView ivBurnStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBurnStatus == null) {
        break missingId;
      }

      id = R.id.iv_read_status;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_replyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_sendTime;
      Chronometer tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_unreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new MessageStatusLayoutBinding((RelativeLayout) rootView, ivBurnStatus, ivReadStatus,
          tvReplyCount, tvSendTime, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

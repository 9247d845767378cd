/*
 * Binds a personal feed-post row whose root is a ConstraintLayout. It holds date and time labels,
 * expandable post text, a picture grid, and a video cover with a start icon. Both inflate
 * overloads go through bind, which resolves nine children in a fixed sequence and throws on the
 * first absent id. Callers can rely on every public field being non-null after construction, and
 * getRoot returns the ConstraintLayout to hand to a list adapter or container.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;

public final class ItemPersonalFriendsCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final MessagePicturesLayout llPicture;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ExpandableCharaTextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTime;

  private ItemPersonalFriendsCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStart, @NonNull ImageView ivVideoCover,
      @NonNull MessagePicturesLayout llPicture, @NonNull RelativeLayout rlPicture,
      @NonNull RelativeLayout rlTime, @NonNull ExpandableCharaTextView tvContent,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.ivVideoCover = ivVideoCover;
    this.llPicture = llPicture;
    this.rlPicture = rlPicture;
    this.rlTime = rlTime;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalFriendsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalFriendsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only if asked. attachToParent true with a null
    // parent reaches addView on null, so that combination needs a real parent.
    View root = inflater.inflate(R.layout.item_personal_friends_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalFriendsCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup sequence defines which id is reported: for example, if iv_video_cover and
      // tv_time are both absent, the message names iv_video_cover, because the break happens at
      // the first failure.
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      // MessagePicturesLayout and ExpandableCharaTextView are custom types; a view with this id
      // but another class fails with ClassCastException instead of reaching the missing-id
      // message.
      MessagePicturesLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableCharaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; the root is not
      // searched by id.
      return new ItemPersonalFriendsCircleBinding((ConstraintLayout) rootView, ivStart, ivVideoCover,
          llPicture, rlPicture, rlTime, tvContent, tvDay, tvMonth, tvTime);
    }
    // Only a break reaches here, so id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the send-message bar layout: a ConstraintLayout root holding an emoticon edit field,
 * several image views, a send text view and two containers. inflate builds the tree from
 * R.layout.layout_send_message_bar and passes it to bind. bind resolves each child by id and
 * throws a NullPointerException naming the first missing one, or else builds the binding through
 * the private constructor. sendMsgRoot and the root are the same view.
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

import com.im.vt.R;
import com.im.vt.widget.TouchableLinearLayout;

import sj.keyboard.widget.EmoticonsEditText;

public final class LayoutSendMessageBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmoticonsEditText etMessage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMsgImg;

  @NonNull
  public final ImageView ivMsgMore;

  /**
   * Bound as a TextView, so text methods are available on it without a cast.
   */
  @NonNull
  public final TextView ivTextSend;

  @NonNull
  public final ImageView ivVoiceSend;

  @NonNull
  public final RelativeLayout messageRl;

  @NonNull
  public final TouchableLinearLayout sendMsgLayout;

  /**
   * Not a separate child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout sendMsgRoot;

  /**
   * Private, so instances come only from bind, after all eight child lookups have returned
   * non-null views.
   */
  private LayoutSendMessageBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmoticonsEditText etMessage, @NonNull ImageView ivLine, @NonNull ImageView ivMsgImg,
      @NonNull ImageView ivMsgMore, @NonNull TextView ivTextSend, @NonNull ImageView ivVoiceSend,
      @NonNull RelativeLayout messageRl, @NonNull TouchableLinearLayout sendMsgLayout,
      @NonNull ConstraintLayout sendMsgRoot) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivLine = ivLine;
    this.ivMsgImg = ivMsgImg;
    this.ivMsgMore = ivMsgMore;
    this.ivTextSend = ivTextSend;
    this.ivVoiceSend = ivVoiceSend;
    this.messageRl = messageRl;
    this.sendMsgLayout = sendMsgLayout;
    this.sendMsgRoot = sendMsgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in order and stops at the first null. For example, if both
   * iv_msg_img and message_rl are missing, the error names only iv_msg_img, because the later
   * lookup never runs.
   */
  @NonNull
  public static LayoutSendMessageBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_message;
      EmoticonsEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_msg_img;
      ImageView ivMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_msg_more;
      ImageView ivMsgMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgMore == null) {
        break missingId;
      }

      id = R.id.iv_text_send;
      TextView ivTextSend = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSend == null) {
        break missingId;
      }

      id = R.id.iv_voice_send;
      ImageView ivVoiceSend = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSend == null) {
        break missingId;
      }

      id = R.id.message_rl;
      RelativeLayout messageRl = ViewBindings.findChildViewById(rootView, id);
      if (messageRl == null) {
        break missingId;
      }

      id = R.id.sendMsgLayout;
      TouchableLinearLayout sendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgLayout == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // could throw ClassCastException.
      ConstraintLayout sendMsgRoot = (ConstraintLayout) rootView;

      return new LayoutSendMessageBarBinding((ConstraintLayout) rootView, etMessage, ivLine,
          ivMsgImg, ivMsgMore, ivTextSend, ivVoiceSend, messageRl, sendMsgLayout, sendMsgRoot);
    }
    // Reached only through a break, with id left at the failed lookup's id; its resource name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the comment input bar: a root LinearLayout holding a ConstraintLayout message row, an
 * EmoticonsEditText, two ImageViews, a KPSwitchFSPanelLinearLayout and an EmoticonsKeyBoard.
 * inflate parses the layout and hands its root to bind. bind resolves the six children by id in
 * order and builds one instance whose fields are final. The first child that is not found stops
 * the lookups, and bind throws a NullPointerException that carries that child's resource name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.widget.EmoticonsEditText;

public final class CommentSendMessageBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout commentMsgLayout;

  @NonNull
  public final KPSwitchFSPanelLinearLayout commentPanelRoot;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final EmoticonsEditText etMessage;

  @NonNull
  public final ImageView ivMsgSimpleimg;

  @NonNull
  public final ImageView ivTextSimplesend;

  /**
   * Points to the same root LinearLayout as rootView, because both come from the single cast in
   * bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  private CommentSendMessageBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout commentMsgLayout,
      @NonNull KPSwitchFSPanelLinearLayout commentPanelRoot,
      @NonNull EmoticonsKeyBoard ekEmotions, @NonNull EmoticonsEditText etMessage,
      @NonNull ImageView ivMsgSimpleimg, @NonNull ImageView ivTextSimplesend,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.commentMsgLayout = commentMsgLayout;
    this.commentPanelRoot = commentPanelRoot;
    this.ekEmotions = ekEmotions;
    this.etMessage = etMessage;
    this.ivMsgSimpleimg = ivMsgSimpleimg;
    this.ivTextSimplesend = ivTextSimplesend;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSendMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSendMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. addView below does any adding, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.comment_send_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSendMessageBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, if et_message is missing, commentMsgLayout, comment_panel_root and ek_emotions were
    // already found, and the exception message ends with the resource name of et_message.
    missingId: {
      id = R.id.commentMsgLayout;
      ConstraintLayout commentMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentMsgLayout == null) {
        break missingId;
      }

      id = R.id.comment_panel_root;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment,
      // and a view of another class under this id throws ClassCastException rather than breaking
      // out.
      KPSwitchFSPanelLinearLayout commentPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentPanelRoot == null) {
        break missingId;
      }

      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.et_message;
      EmoticonsEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_msg_simpleimg;
      ImageView ivMsgSimpleimg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSimpleimg == null) {
        break missingId;
      }

      id = R.id.iv_text_simplesend;
      ImageView ivTextSimplesend = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSimplesend == null) {
        break missingId;
      }

      // The root itself fills llRoot, so it is cast rather than looked up; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new CommentSendMessageBarBinding((LinearLayout) rootView, commentMsgLayout,
          commentPanelRoot, ekEmotions, etMessage, ivMsgSimpleimg, ivTextSimplesend, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

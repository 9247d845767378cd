/*
 * Typed handle on the item_msg_reply layout, whose LinearLayout root contains a text container, a
 * MsgReplayHorBanner, two further LinearLayouts, a ControlClickSpanTextView, two text views and
 * two selection-handle subtrees. bind looks up each view by id in a fixed order and wraps each
 * found handle in its own ViewSelectHandleBinding, so callers reach a handle's inner views through
 * a nested binding. The root doubles as llReplyLayout. Any missing view stops binding with a
 * NullPointerException naming it, and the inflate overloads only create the view tree and delegate
 * to bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgReplayHorBanner;
import com.im.vt.widget.ControlClickSpanTextView;

public final class ItemMsgReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final MsgReplayHorBanner imMessageItemTextBody;

  @NonNull
  public final LinearLayout llReplyLayout;

  @NonNull
  public final LinearLayout llTextLayout;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final ControlClickSpanTextView msgReplyBanner;

  /**
   * This is a nested binding rather than a plain view, built in bind from the view found under
   * select_handle_left.
   */
  @NonNull
  public final ViewSelectHandleBinding selectHandleLeft;

  @NonNull
  public final ViewSelectHandleBinding selectHandleRight;

  @NonNull
  public final TextView tvMsgOriginal;

  @NonNull
  public final TextView tvTranslateState;

  private ItemMsgReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTextContainer, @NonNull MsgReplayHorBanner imMessageItemTextBody,
      @NonNull LinearLayout llReplyLayout, @NonNull LinearLayout llTextLayout,
      @NonNull LinearLayout llTranslate, @NonNull ControlClickSpanTextView msgReplyBanner,
      @NonNull ViewSelectHandleBinding selectHandleLeft,
      @NonNull ViewSelectHandleBinding selectHandleRight, @NonNull TextView tvMsgOriginal,
      @NonNull TextView tvTranslateState) {
    this.rootView = rootView;
    this.flTextContainer = flTextContainer;
    this.imMessageItemTextBody = imMessageItemTextBody;
    this.llReplyLayout = llReplyLayout;
    this.llTextLayout = llTextLayout;
    this.llTranslate = llTranslate;
    this.msgReplyBanner = msgReplyBanner;
    this.selectHandleLeft = selectHandleLeft;
    this.selectHandleRight = selectHandleRight;
    this.tvMsgOriginal = tvMsgOriginal;
    this.tvTranslateState = tvTranslateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_text_container;
      FrameLayout flTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTextContainer == null) {
        break missingId;
      }

      id = R.id.im_message_item_text_body;
      MsgReplayHorBanner imMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (imMessageItemTextBody == null) {
        break missingId;
      }

      // llReplyLayout is the root itself, taken with no lookup. It is passed to the constructor
      // twice, once as rootView and once as the llReplyLayout field.
      LinearLayout llReplyLayout = (LinearLayout) rootView;

      id = R.id.ll_text_layout;
      LinearLayout llTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextLayout == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.msgReplyBanner;
      ControlClickSpanTextView msgReplyBanner = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyBanner == null) {
        break missingId;
      }

      id = R.id.select_handle_left;
      // The handle is first found as a plain View, so the null check can report select_handle_left
      // by id. Only after that check is it passed to ViewSelectHandleBinding.bind.
      View selectHandleLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectHandleLeft == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind escapes this method directly instead of going
      // through the missing-id path below.
      ViewSelectHandleBinding binding_selectHandleLeft = ViewSelectHandleBinding.bind(selectHandleLeft);

      id = R.id.select_handle_right;
      View selectHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (selectHandleRight == null) {
        break missingId;
      }
      ViewSelectHandleBinding binding_selectHandleRight = ViewSelectHandleBinding.bind(selectHandleRight);

      id = R.id.tv_msg_original;
      TextView tvMsgOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translate_state;
      TextView tvTranslateState = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateState == null) {
        break missingId;
      }

      // Construction happens only after all nine lookups have succeeded, so every public field of
      // the returned binding is non-null.
      return new ItemMsgReplyBinding(llReplyLayout, flTextContainer, imMessageItemTextBody,
          llReplyLayout, llTextLayout, llTranslate, msgReplyBanner, binding_selectHandleLeft,
          binding_selectHandleRight, tvMsgOriginal, tvTranslateState);
    }
    // For example, if everything up to msgReplyBanner is found but select_handle_left is absent,
    // id is still R.id.select_handle_left here and the right handle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

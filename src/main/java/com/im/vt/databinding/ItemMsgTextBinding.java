/*
 * Binds the item_msg_text layout, whose LinearLayout root holds a ControlClickSpanTextView body,
 * several TextViews and ImageViews, a LottieAnimationView and two selection-handle includes, each
 * exposed as a final public field. inflate builds the tree and hands it to bind. bind finds every
 * required child in a fixed order and throws, naming the first one absent. The two handles are
 * wrapped with ViewSelectHandleBinding, so they are exposed as nested bindings instead of raw
 * views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.widget.ControlClickSpanTextView;

public final class ItemMsgTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final ControlClickSpanTextView imMessageItemTextBody;

  @NonNull
  public final ImageView ivMoreText;

  @NonNull
  public final LinearLayout llTextLayout;

  @NonNull
  public final LinearLayout llTranslate;

  /**
   * Holds the binding of the included handle view, not the view itself; the handle's own children
   * are reached through this object.
   */
  @NonNull
  public final ViewSelectHandleBinding selectHandleLeft;

  @NonNull
  public final ViewSelectHandleBinding selectHandleRight;

  @NonNull
  public final TextView tvMsgOriginal;

  @NonNull
  public final TextView tvTranslateState;

  @NonNull
  public final LottieAnimationView waitAiLoading;

  @NonNull
  public final TextView webDes;

  @NonNull
  public final ImageView webIcon;

  @NonNull
  public final LinearLayout webLayout;

  @NonNull
  public final TextView webTitle;

  private ItemMsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTextContainer,
      @NonNull ControlClickSpanTextView imMessageItemTextBody, @NonNull ImageView ivMoreText,
      @NonNull LinearLayout llTextLayout, @NonNull LinearLayout llTranslate,
      @NonNull ViewSelectHandleBinding selectHandleLeft,
      @NonNull ViewSelectHandleBinding selectHandleRight, @NonNull TextView tvMsgOriginal,
      @NonNull TextView tvTranslateState, @NonNull LottieAnimationView waitAiLoading,
      @NonNull TextView webDes, @NonNull ImageView webIcon, @NonNull LinearLayout webLayout,
      @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.flTextContainer = flTextContainer;
    this.imMessageItemTextBody = imMessageItemTextBody;
    this.ivMoreText = ivMoreText;
    this.llTextLayout = llTextLayout;
    this.llTranslate = llTranslate;
    this.selectHandleLeft = selectHandleLeft;
    this.selectHandleRight = selectHandleRight;
    this.tvMsgOriginal = tvMsgOriginal;
    this.tvTranslateState = tvTranslateState;
    this.waitAiLoading = waitAiLoading;
    this.webDes = webDes;
    this.webIcon = webIcon;
    this.webLayout = webLayout;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so the view passed to bind is always
    // the layout root whichever flag is given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path below. id keeps the ID last tried, so with
    // several views missing, the exception names the earliest one in this order.
    missingId: {
      id = R.id.fl_text_container;
      FrameLayout flTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTextContainer == null) {
        break missingId;
      }

      id = R.id.im_message_item_text_body;
      ControlClickSpanTextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (imMessageItemTextBody == null) {
        break missingId;
      }

      id = R.id.iv_more_text;
      ImageView ivMoreText = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreText == null) {
        break missingId;
      }

      // llTextLayout is the root, taken by cast. A root that is not a LinearLayout fails here with
      // ClassCastException before any later lookup runs.
      LinearLayout llTextLayout = (LinearLayout) rootView;

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.select_handle_left;
      // The handle is found as a plain View first, so a missing handle is reported through the
      // same path as the other views. Only a found view is passed to ViewSelectHandleBinding.bind.
      View selectHandleLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectHandleLeft == null) {
        break missingId;
      }
      // Created once per outer bind call, so selectHandleLeft is ready as soon as bind returns.
      ViewSelectHandleBinding binding_selectHandleLeft = ViewSelectHandleBinding.bind(selectHandleLeft);

      id = R.id.select_handle_right;
      View selectHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (selectHandleRight == null) {
        break missingId;
      }
      // Same two-step pattern as the left handle; the right handle is a separate include with its
      // own ID.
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

      id = R.id.wait_ai_loading;
      LottieAnimationView waitAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (waitAiLoading == null) {
        break missingId;
      }

      id = R.id.webDes;
      TextView webDes = ViewBindings.findChildViewById(rootView, id);
      if (webDes == null) {
        break missingId;
      }

      id = R.id.webIcon;
      ImageView webIcon = ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      id = R.id.webLayout;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.webTitle;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Several share a type, so
      // a swap would still compile but put views in the wrong fields.
      return new ItemMsgTextBinding((LinearLayout) rootView, flTextContainer,
          imMessageItemTextBody, ivMoreText, llTextLayout, llTranslate,
          binding_selectHandleLeft, binding_selectHandleRight, tvMsgOriginal, tvTranslateState,
          waitAiLoading, webDes, webIcon, webLayout, webTitle);
    }
    // Converts the int ID to its resource name for the message, for example one ending in
    // id/webTitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

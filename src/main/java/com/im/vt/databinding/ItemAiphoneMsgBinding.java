/*
 * Holds the views of the item_aiphone_msg layout: an avatar, a text container with its span text
 * view, a voice row with play icon and loading animation, and a message body. inflate creates the
 * tree and passes its root to bind. bind finds seven children by id and takes the eighth,
 * llTextLayout, to be the root itself. The same root object therefore sits in both rootView and
 * llTextLayout. A missing child stops binding with a NullPointerException naming the first absent
 * id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.ui.view.CircleImageView;
import com.im.vt.widget.ControlClickSpanTextView;

public final class ItemAiphoneMsgBinding implements ViewBinding {
  /**
   * Same object as llTextLayout; both are set from the single cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final ControlClickSpanTextView imMessageItemTextBody;

  @NonNull
  public final ImageView ivPlayVoice;

  /**
   * Not looked up by id: bind assigns the root view here, so changes to it also change what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llTextLayout;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final LottieAnimationView loadingVoice;

  @NonNull
  public final LinearLayout msgBody;

  private ItemAiphoneMsgBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull FrameLayout flTextContainer,
      @NonNull ControlClickSpanTextView imMessageItemTextBody, @NonNull ImageView ivPlayVoice,
      @NonNull LinearLayout llTextLayout, @NonNull LinearLayout llVoice,
      @NonNull LottieAnimationView loadingVoice, @NonNull LinearLayout msgBody) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flTextContainer = flTextContainer;
    this.imMessageItemTextBody = imMessageItemTextBody;
    this.ivPlayVoice = ivPlayVoice;
    this.llTextLayout = llTextLayout;
    this.llVoice = llVoice;
    this.loadingVoice = loadingVoice;
    this.msgBody = msgBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiphoneMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiphoneMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item root as the result, which bind needs in order to use the root
    // as llTextLayout.
    View root = inflater.inflate(R.layout.item_aiphone_msg, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiphoneMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break carries the id of the view that could not be found to
    // the code after this block.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      id = R.id.iv_play_voice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      // The text layout is the root view itself.
      LinearLayout llTextLayout = (LinearLayout) rootView;

      // The root cast just above runs before ll_voice, loading_voice and msgBody are checked. A
      // root that is not a LinearLayout therefore throws ClassCastException even if one of those
      // views is also missing.
      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.loading_voice;
      LottieAnimationView loadingVoice = ViewBindings.findChildViewById(rootView, id);
      if (loadingVoice == null) {
        break missingId;
      }

      id = R.id.msgBody;
      LinearLayout msgBody = ViewBindings.findChildViewById(rootView, id);
      if (msgBody == null) {
        break missingId;
      }

      // llTextLayout is passed twice: once as the root and once for its own field.
      return new ItemAiphoneMsgBinding(llTextLayout, avatar, flTextContainer,
          imMessageItemTextBody, ivPlayVoice, llTextLayout, llVoice, loadingVoice, msgBody);
    }
    // Produces a package:id/entry name. For example, a missing msgBody gives a message ending in
    // id/msgBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the voice call screen layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up the
 * eleven child views in a fixed order and builds the object only when every one is found;
 * otherwise it throws, naming the first missing ID. Each field is final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.webrtc.components.PercentFrameLayout;
import com.im.vt.webrtc.components.WebRtcAnswerDeclineButton;
import com.im.vt.webrtc.components.WebRtcCallControls;

public final class WebrtcVoiceCallScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebRtcAnswerDeclineButton answerDeclineButton;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final WebRtcCallControls inCallControls;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final PercentFrameLayout localLargeRenderLayout;

  @NonNull
  public final FrameLayout localRenderLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final PercentFrameLayout remoteRenderLayout;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final ConstraintLayout userinfo;

  /**
   * Private so that bind is the only way to create a binding, which ensures each field was found
   * in the tree before the object exists.
   */
  private WebrtcVoiceCallScreenBinding(@NonNull FrameLayout rootView,
      @NonNull WebRtcAnswerDeclineButton answerDeclineButton, @NonNull TextView elapsedTime,
      @NonNull WebRtcCallControls inCallControls, @NonNull HeadImageView ivHeader,
      @NonNull ImageView ivZoom, @NonNull PercentFrameLayout localLargeRenderLayout,
      @NonNull FrameLayout localRenderLayout, @NonNull TextView name,
      @NonNull PercentFrameLayout remoteRenderLayout, @NonNull TextView tvCallTips,
      @NonNull ConstraintLayout userinfo) {
    this.rootView = rootView;
    this.answerDeclineButton = answerDeclineButton;
    this.elapsedTime = elapsedTime;
    this.inCallControls = inCallControls;
    this.ivHeader = ivHeader;
    this.ivZoom = ivZoom;
    this.localLargeRenderLayout = localLargeRenderLayout;
    this.localRenderLayout = localRenderLayout;
    this.name = name;
    this.remoteRenderLayout = remoteRenderLayout;
    this.tvCallTips = tvCallTips;
    this.userinfo = userinfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebrtcVoiceCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebrtcVoiceCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // parameters and the returned root is the layout's own root rather than parent. The addView
    // below does the attaching, so with attachToParent true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.webrtc_voice_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebrtcVoiceCallScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.answer_decline_button;
      WebRtcAnswerDeclineButton answerDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (answerDeclineButton == null) {
        break missingId;
      }

      id = R.id.elapsedTime;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.inCallControls;
      WebRtcCallControls inCallControls = ViewBindings.findChildViewById(rootView, id);
      if (inCallControls == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.local_large_render_layout;
      PercentFrameLayout localLargeRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLargeRenderLayout == null) {
        break missingId;
      }

      id = R.id.local_render_layout;
      FrameLayout localRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (localRenderLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remote_render_layout;
      PercentFrameLayout remoteRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteRenderLayout == null) {
        break missingId;
      }

      id = R.id.tv_call_tips;
      TextView tvCallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.userinfo;
      ConstraintLayout userinfo = ViewBindings.findChildViewById(rootView, id);
      if (userinfo == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; binding a root of another type fails here with
      // a ClassCastException.
      return new WebrtcVoiceCallScreenBinding((FrameLayout) rootView, answerDeclineButton,
          elapsedTime, inCallControls, ivHeader, ivZoom, localLargeRenderLayout, localRenderLayout,
          name, remoteRenderLayout, tvCallTips, userinfo);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the view's resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_ai_phone layout, whose ConstraintLayout root holds 14 child views, to typed
 * final fields. Here the ids are camelCase and match the field names directly. inflate builds the
 * tree and hands its root to bind. bind resolves every id in order and builds the binding only
 * after all are found; otherwise it throws a NullPointerException naming the first missing id. The
 * bound views include the project classes MarqueeTextView and ArcVoiceVisualizerView and a Lottie
 * animation view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.ui.view.ArcVoiceVisualizerView;
import com.im.vt.ui.view.MarqueeTextView;

public final class ActivityAiPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project class MarqueeTextView, so a layout that puts a plain TextView under
   * aiName makes bind throw a ClassCastException rather than return null.
   */
  @NonNull
  public final MarqueeTextView aiName;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView bottomShadow;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final LinearLayout btnMic;

  /**
   * LottieAnimationView from the Lottie library; the view under btnMicAnim must be that class.
   */
  @NonNull
  public final LottieAnimationView btnMicAnim;

  @NonNull
  public final TextView btnMicText;

  @NonNull
  public final TextView btnOutput;

  @NonNull
  public final LinearLayout ctrlBar;

  /**
   * Declared as EditText, so the view with id msgList must be an EditText or a subclass.
   */
  @NonNull
  public final EditText msgList;

  @NonNull
  public final ImageView topShadow;

  @NonNull
  public final TextView tvCallStatus;

  /**
   * Typed as the project class ArcVoiceVisualizerView; the same rule on matching classes applies
   * as for aiName.
   */
  @NonNull
  public final ArcVoiceVisualizerView visualizer;

  private ActivityAiPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView aiName, @NonNull ImageView bgView, @NonNull ImageView bottomShadow,
      @NonNull TextView btnClose, @NonNull LinearLayout btnGroup, @NonNull LinearLayout btnMic,
      @NonNull LottieAnimationView btnMicAnim, @NonNull TextView btnMicText,
      @NonNull TextView btnOutput, @NonNull LinearLayout ctrlBar, @NonNull EditText msgList,
      @NonNull ImageView topShadow, @NonNull TextView tvCallStatus,
      @NonNull ArcVoiceVisualizerView visualizer) {
    this.rootView = rootView;
    this.aiName = aiName;
    this.bgView = bgView;
    this.bottomShadow = bottomShadow;
    this.btnClose = btnClose;
    this.btnGroup = btnGroup;
    this.btnMic = btnMic;
    this.btnMicAnim = btnMicAnim;
    this.btnMicText = btnMicText;
    this.btnOutput = btnOutput;
    this.ctrlBar = ctrlBar;
    this.msgList = msgList;
    this.topShadow = topShadow;
    this.tvCallStatus = tvCallStatus;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the single top view of this layout.
    return rootView;
  }

  @NonNull
  public static ActivityAiPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the layout root is returned; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_ai_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.aiName;
      MarqueeTextView aiName = ViewBindings.findChildViewById(rootView, id);
      if (aiName == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      ImageView bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGroup;
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnMic;
      LinearLayout btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnMicAnim;
      LottieAnimationView btnMicAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnMicAnim == null) {
        break missingId;
      }

      id = R.id.btnMicText;
      TextView btnMicText = ViewBindings.findChildViewById(rootView, id);
      if (btnMicText == null) {
        break missingId;
      }

      id = R.id.btnOutput;
      TextView btnOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnOutput == null) {
        break missingId;
      }

      id = R.id.ctrlBar;
      LinearLayout ctrlBar = ViewBindings.findChildViewById(rootView, id);
      if (ctrlBar == null) {
        break missingId;
      }

      id = R.id.msgList;
      EditText msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.topShadow;
      ImageView topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tvCallStatus;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.visualizer;
      ArcVoiceVisualizerView visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise this cast throws a
      // ClassCastException.
      return new ActivityAiPhoneBinding((ConstraintLayout) rootView, aiName, bgView, bottomShadow,
          btnClose, btnGroup, btnMic, btnMicAnim, btnMicText, btnOutput, ctrlBar, msgList,
          topShadow, tvCallStatus, visualizer);
    }
    // Resolves the id left by the failed lookup into a resource name for the message, e.g. one
    // ending in id/visualizer when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

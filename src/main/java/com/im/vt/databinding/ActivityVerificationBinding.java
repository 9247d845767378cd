/*
 * Binds the activity_verification layout, whose ConstraintLayout root is also exposed as
 * activityMain. bind checks eight child ids in order, from av_question to tv_error, breaking out
 * at the first missing one and throwing with its resource name. The CaptchaView edSmsCode and the
 * text views are only referenced here; this class neither reads nor writes their content.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.captchaview.CaptchaView;

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind sets it from the root cast rather than from a child lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageView avQuestion;

  @NonNull
  public final ImageView avReturn;

  @NonNull
  public final TextView avTitle;

  @NonNull
  public final TextView avTitle2;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CaptchaView edSmsCode;

  /**
   * Typed as a plain View, so any view class carrying the status_bar id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvError;

  private ActivityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ImageView avQuestion,
      @NonNull ImageView avReturn, @NonNull TextView avTitle, @NonNull TextView avTitle2,
      @NonNull TextView btnSend, @NonNull CaptchaView edSmsCode, @NonNull View statusBar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.avQuestion = avQuestion;
    this.avReturn = avReturn;
    this.avTitle = avTitle;
    this.avTitle2 = avTitle2;
    this.btnSend = btnSend;
    this.edSmsCode = edSmsCode;
    this.statusBar = statusBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the layout root is returned; attaching, when
    // requested, uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.av_question;
      ImageView avQuestion = ViewBindings.findChildViewById(rootView, id);
      if (avQuestion == null) {
        break missingId;
      }

      id = R.id.av_return;
      ImageView avReturn = ViewBindings.findChildViewById(rootView, id);
      if (avReturn == null) {
        break missingId;
      }

      id = R.id.av_title;
      TextView avTitle = ViewBindings.findChildViewById(rootView, id);
      if (avTitle == null) {
        break missingId;
      }

      id = R.id.av_title2;
      TextView avTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (avTitle2 == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // btn_send is typed TextView in this layout, so a view of another class under that id fails
      // the implicit cast with ClassCastException.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ed_sms_code;
      CaptchaView edSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (edSmsCode == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both constructor arguments refer to
      // the same view.
      return new ActivityVerificationBinding((ConstraintLayout) rootView, activityMain, avQuestion,
          avReturn, avTitle, avTitle2, btnSend, edSmsCode, statusBar, tvError);
    }
    // id holds the first missing child id. For example, with av_title2 missing, av_question
    // through av_title were found and the message names av_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the activity_ai_identity layout onto typed final fields, so callers can reach
 * each one without calling findViewById themselves. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up 27 child views in a fixed order and calls
 * the private constructor only after every lookup succeeds. If a lookup finds nothing, it throws a
 * NullPointerException that names the missing resource. getRoot returns the LinearLayout that was
 * bound.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityAiIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiActionLl;

  /**
   * BlurView comes from the eightbitlab blurview library; aiHeadShade below uses the same type.
   */
  @NonNull
  public final BlurView aiBgShade;

  @NonNull
  public final BlurView aiHeadShade;

  @NonNull
  public final LinearLayout completeLl;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout digitalAiCl;

  @NonNull
  public final ImageView ivAiBg;

  /**
   * Typed as ImageFilterView from ConstraintLayout's utils package, so the view under iv_ai_head
   * must be that class or a subclass.
   */
  @NonNull
  public final ImageFilterView ivAiHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUploadPic;

  @NonNull
  public final ProgressBar pbIntimacy;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Declared as ImageView despite its tv prefix, so only ImageView methods are available on it;
   * tvUpdateAiImg below is the same.
   */
  @NonNull
  public final ImageView tvAiChat;

  @NonNull
  public final TextView tvGoSelect;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvMakeBg;

  @NonNull
  public final TextView tvMakeCharacter;

  @NonNull
  public final TextView tvMakeExterior;

  @NonNull
  public final TextView tvMakeVoice;

  @NonNull
  public final TextView tvQueueNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUpdateAiImg;

  @NonNull
  public final TextView tvUploadTips;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final LinearLayout uploadPicLl;

  @NonNull
  public final LinearLayout uploadingLl;

  /**
   * Private, so bind is the only way to create an instance, and every instance holds views that
   * bind has already found.
   */
  private ActivityAiIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiActionLl, @NonNull BlurView aiBgShade,
      @NonNull BlurView aiHeadShade, @NonNull LinearLayout completeLl,
      @NonNull FrameLayout container, @NonNull ConstraintLayout digitalAiCl,
      @NonNull ImageView ivAiBg, @NonNull ImageFilterView ivAiHead, @NonNull ImageView ivBack,
      @NonNull ImageView ivUploadPic, @NonNull ProgressBar pbIntimacy,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView tvAiChat,
      @NonNull TextView tvGoSelect, @NonNull TextView tvGrade, @NonNull TextView tvIntimacy,
      @NonNull TextView tvMakeBg, @NonNull TextView tvMakeCharacter,
      @NonNull TextView tvMakeExterior, @NonNull TextView tvMakeVoice,
      @NonNull TextView tvQueueNumber, @NonNull TextView tvTitle, @NonNull ImageView tvUpdateAiImg,
      @NonNull TextView tvUploadTips, @NonNull TextView tvWaitTime,
      @NonNull LinearLayout uploadPicLl, @NonNull LinearLayout uploadingLl) {
    this.rootView = rootView;
    this.aiActionLl = aiActionLl;
    this.aiBgShade = aiBgShade;
    this.aiHeadShade = aiHeadShade;
    this.completeLl = completeLl;
    this.container = container;
    this.digitalAiCl = digitalAiCl;
    this.ivAiBg = ivAiBg;
    this.ivAiHead = ivAiHead;
    this.ivBack = ivBack;
    this.ivUploadPic = ivUploadPic;
    this.pbIntimacy = pbIntimacy;
    this.titleLayout = titleLayout;
    this.tvAiChat = tvAiChat;
    this.tvGoSelect = tvGoSelect;
    this.tvGrade = tvGrade;
    this.tvIntimacy = tvIntimacy;
    this.tvMakeBg = tvMakeBg;
    this.tvMakeCharacter = tvMakeCharacter;
    this.tvMakeExterior = tvMakeExterior;
    this.tvMakeVoice = tvMakeVoice;
    this.tvQueueNumber = tvQueueNumber;
    this.tvTitle = tvTitle;
    this.tvUpdateAiImg = tvUpdateAiImg;
    this.tvUploadTips = tvUploadTips;
    this.tvWaitTime = tvWaitTime;
    this.uploadPicLl = uploadPicLl;
    this.uploadingLl = uploadingLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view on every call; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ActivityAiIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached to anything and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects rather than the parent; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_ai_identity, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws a NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after the attach, so if a lookup fails the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found; reaching the return means every lookup succeeded.
    missingId: {
      // The order of lookups decides which id is reported: if both ai_action_ll and uploading_ll
      // are absent, the message names ai_action_ll, because the first break wins.
      id = R.id.ai_action_ll;
      // findChildViewById returns null when no view has the id; a view of a different class under
      // this id instead fails the generic assignment with a ClassCastException.
      LinearLayout aiActionLl = ViewBindings.findChildViewById(rootView, id);
      if (aiActionLl == null) {
        break missingId;
      }

      id = R.id.ai_bg_shade;
      BlurView aiBgShade = ViewBindings.findChildViewById(rootView, id);
      if (aiBgShade == null) {
        break missingId;
      }

      id = R.id.ai_head_shade;
      BlurView aiHeadShade = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadShade == null) {
        break missingId;
      }

      id = R.id.complete_ll;
      LinearLayout completeLl = ViewBindings.findChildViewById(rootView, id);
      if (completeLl == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.digital_ai_cl;
      ConstraintLayout digitalAiCl = ViewBindings.findChildViewById(rootView, id);
      if (digitalAiCl == null) {
        break missingId;
      }

      id = R.id.iv_ai_bg;
      ImageView ivAiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBg == null) {
        break missingId;
      }

      id = R.id.iv_ai_head;
      ImageFilterView ivAiHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_upload_pic;
      ImageView ivUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPic == null) {
        break missingId;
      }

      id = R.id.pb_intimacy;
      ProgressBar pbIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (pbIntimacy == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat;
      ImageView tvAiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChat == null) {
        break missingId;
      }

      id = R.id.tv_go_select;
      TextView tvGoSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSelect == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_make_bg;
      TextView tvMakeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBg == null) {
        break missingId;
      }

      id = R.id.tv_make_character;
      TextView tvMakeCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCharacter == null) {
        break missingId;
      }

      id = R.id.tv_make_exterior;
      TextView tvMakeExterior = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeExterior == null) {
        break missingId;
      }

      id = R.id.tv_make_voice;
      TextView tvMakeVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeVoice == null) {
        break missingId;
      }

      id = R.id.tv_queue_number;
      TextView tvQueueNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_ai_img;
      ImageView tvUpdateAiImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAiImg == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.upload_pic_ll;
      LinearLayout uploadPicLl = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicLl == null) {
        break missingId;
      }

      id = R.id.uploading_ll;
      LinearLayout uploadingLl = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLl == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws a ClassCastException
      // here, after all child lookups have passed.
      return new ActivityAiIdentityBinding((LinearLayout) rootView, aiActionLl, aiBgShade,
          aiHeadShade, completeLl, container, digitalAiCl, ivAiBg, ivAiHead, ivBack, ivUploadPic,
          pbIntimacy, titleLayout, tvAiChat, tvGoSelect, tvGrade, tvIntimacy, tvMakeBg,
          tvMakeCharacter, tvMakeExterior, tvMakeVoice, tvQueueNumber, tvTitle, tvUpdateAiImg,
          tvUploadTips, tvWaitTime, uploadPicLl, uploadingLl);
    }
    // Turns the numeric id left by the failed lookup into its resource name; for example, a
    // missing wait-time view gives a name ending in id/tv_wait_time.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes through both inflate overloads without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

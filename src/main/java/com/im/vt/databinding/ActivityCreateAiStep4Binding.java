/*
 * Gives typed, final references to the views of the activity_create_ai_step_4 layout. The inflate
 * overloads end in bind, which looks up fifteen ids in a fixed order, wraps the view found under
 * the toolbar id in its own binding, and hands everything to the private constructor. If any id is
 * absent, bind stops at the first one and throws a NullPointerException carrying that id's
 * resource name, so a returned binding has no null fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;

/**
 * Only bind creates instances; all fields are final, so the references cannot be swapped after
 * construction.
 */
public final class ActivityCreateAiStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final RecyclerView compositionList;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout groupToneComposition;

  @NonNull
  public final LinearLayout groupToneList;

  @NonNull
  public final ImageView ivTryListeningPlay;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llAddedVoiceOprateContainer;

  @NonNull
  public final LinearLayout llTryListening;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toneCompositionTitle;

  /**
   * A nested binding for the included toolbar layout, reached through its own fields rather than
   * as a plain view.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddTips;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTryListening;

  /**
   * Stores arguments as given; bind has already checked each for null.
   */
  private ActivityCreateAiStep4Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull RecyclerView compositionList,
      @NonNull TextView confirm, @NonNull LinearLayout groupToneComposition,
      @NonNull LinearLayout groupToneList, @NonNull ImageView ivTryListeningPlay,
      @NonNull RecyclerView list, @NonNull LinearLayout llAddedVoiceOprateContainer,
      @NonNull LinearLayout llTryListening, @NonNull ProgressBar progressBar,
      @NonNull TextView toneCompositionTitle, @NonNull LayoutAiModuleToolbarBinding toolbar,
      @NonNull TextView tvAddTips, @NonNull TextView tvConfirm, @NonNull TextView tvTryListening) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.compositionList = compositionList;
    this.confirm = confirm;
    this.groupToneComposition = groupToneComposition;
    this.groupToneList = groupToneList;
    this.ivTryListeningPlay = ivTryListeningPlay;
    this.list = list;
    this.llAddedVoiceOprateContainer = llAddedVoiceOprateContainer;
    this.llTryListening = llTryListening;
    this.progressBar = progressBar;
    this.toneCompositionTitle = toneCompositionTitle;
    this.toolbar = toolbar;
    this.tvAddTips = tvAddTips;
    this.tvConfirm = tvConfirm;
    this.tvTryListening = tvTryListening;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent LayoutParams, so its layout_ attributes are
    // not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which bind needs for its lookups and its LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_create_ai_step_4, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView, so callers must
    // supply a parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout from this layout; any other type makes the cast before the
   * return throw ClassCastException.
   */
  @NonNull
  public static ActivityCreateAiStep4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The sequence matters only for error reporting: if confirm and list were both missing, the
      // exception would name confirm, the earlier of the two.
      id = R.id.animPlaying;
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.composition_list;
      RecyclerView compositionList = ViewBindings.findChildViewById(rootView, id);
      if (compositionList == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.group_tone_composition;
      LinearLayout groupToneComposition = ViewBindings.findChildViewById(rootView, id);
      if (groupToneComposition == null) {
        break missingId;
      }

      id = R.id.group_tone_list;
      LinearLayout groupToneList = ViewBindings.findChildViewById(rootView, id);
      if (groupToneList == null) {
        break missingId;
      }

      id = R.id.iv_try_listening_play;
      ImageView ivTryListeningPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTryListeningPlay == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_added_voice_oprate_container;
      LinearLayout llAddedVoiceOprateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddedVoiceOprateContainer == null) {
        break missingId;
      }

      id = R.id.ll_try_listening;
      LinearLayout llTryListening = ViewBindings.findChildViewById(rootView, id);
      if (llTryListening == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tone_composition_title;
      TextView toneCompositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (toneCompositionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before tv_add_tips and the later ids are checked, so its binding is
      // built even when a later lookup then fails.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      id = R.id.tv_add_tips;
      TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_try_listening;
      TextView tvTryListening = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListening == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list and must be kept in step with it
      // when views change.
      return new ActivityCreateAiStep4Binding((LinearLayout) rootView, animPlaying, compositionList,
          confirm, groupToneComposition, groupToneList, ivTryListeningPlay, list,
          llAddedVoiceOprateContainer, llTryListening, progressBar, toneCompositionTitle,
          binding_toolbar, tvAddTips, tvConfirm, tvTryListening);
    }
    // The int id becomes a readable package:id/entry name so the failure points at the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

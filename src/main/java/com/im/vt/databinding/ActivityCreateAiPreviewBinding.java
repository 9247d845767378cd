/*
 * Binds the activity_create_ai_preview layout to typed fields for its avatar, character detail,
 * prologue, public-status, blur panels, confirm text and toolbar. inflate loads the layout and
 * hands the root to bind. bind looks up each required child under the root in a fixed order and
 * returns a binding only if all of them exist. Otherwise it throws a NullPointerException naming
 * the first absent id. The toolbar is not stored as a plain view: bind wraps it in a nested
 * LayoutAiModuleToolbarBinding. Callers therefore reach its parts through that object, while every
 * other field is the view itself.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerBlurView;

/**
 * Every public field is final and set once by bind, so a binding always describes a single
 * inflated tree; a new inflate produces a new, independent binding.
 */
public final class ActivityCreateAiPreviewBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to ConstraintLayout, and getRoot exposes it with that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView characterDetail;

  @NonNull
  public final TextView characterDetailTitle;

  @NonNull
  public final ImageView editAvatar;

  @NonNull
  public final LinearLayout editCharacter;

  @NonNull
  public final ConstraintLayout groupCharacter;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llPrologueContainer;

  @NonNull
  public final LinearLayout llPublicContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundCornerBlurView roundCornerBlurView1;

  @NonNull
  public final RoundCornerBlurView roundCornerBlurView2;

  @NonNull
  public final RoundCornerBlurView roundCornerBlurView3;

  /**
   * This field holds the nested binding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  @NonNull
  public final TextView tvAiPublicStatuDesc;

  @NonNull
  public final TextView tvAiPublicStatuTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrologue;

  /**
   * Because it is typed as plain View, any view class placed under view_avatar_bk satisfies the
   * lookup.
   */
  @NonNull
  public final View viewAvatarBk;

  @NonNull
  public final ScrollView wrapperCharacterDetail;

  /**
   * Only bind reaches this constructor, after every lookup and the nested toolbar bind have
   * succeeded. Argument order must match the field list exactly because many parameters share a
   * type, such as the six TextViews.
   */
  private ActivityCreateAiPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull ImageView avatar,
      @NonNull TextView characterDetail, @NonNull TextView characterDetailTitle,
      @NonNull ImageView editAvatar, @NonNull LinearLayout editCharacter,
      @NonNull ConstraintLayout groupCharacter, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llPrologueContainer, @NonNull LinearLayout llPublicContainer,
      @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull RoundCornerBlurView roundCornerBlurView1,
      @NonNull RoundCornerBlurView roundCornerBlurView2,
      @NonNull RoundCornerBlurView roundCornerBlurView3, @NonNull LayoutAiModuleToolbarBinding toolbar,
      @NonNull TextView tvAiPublicStatuDesc, @NonNull TextView tvAiPublicStatuTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvPrologue, @NonNull View viewAvatarBk,
      @NonNull ScrollView wrapperCharacterDetail) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.avatar = avatar;
    this.characterDetail = characterDetail;
    this.characterDetailTitle = characterDetailTitle;
    this.editAvatar = editAvatar;
    this.editCharacter = editCharacter;
    this.groupCharacter = groupCharacter;
    this.ivBackground = ivBackground;
    this.llPrologueContainer = llPrologueContainer;
    this.llPublicContainer = llPublicContainer;
    this.name = name;
    this.progressBar = progressBar;
    this.roundCornerBlurView1 = roundCornerBlurView1;
    this.roundCornerBlurView2 = roundCornerBlurView2;
    this.roundCornerBlurView3 = roundCornerBlurView3;
    this.toolbar = toolbar;
    this.tvAiPublicStatuDesc = tvAiPublicStatuDesc;
    this.tvAiPublicStatuTitle = tvAiPublicStatuTitle;
    this.tvConfirm = tvConfirm;
    this.tvPrologue = tvPrologue;
    this.viewAvatarBk = viewAvatarBk;
    this.wrapperCharacterDetail = wrapperCharacterDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, so the caller must place getRoot into the
    // window or a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is requested the root is added explicitly
    // below, so it joins the parent once. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_ai_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here and skips the return, leaving id set to the failing lookup
    // for the error below. Since lookups run top to bottom, only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.animPlaying;
      // findChildViewById returns whatever view has the id, and the assignment casts it. So a view
      // of the wrong class under a known id fails with ClassCastException, not with the
      // missing-view message.
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.character_detail;
      TextView characterDetail = ViewBindings.findChildViewById(rootView, id);
      if (characterDetail == null) {
        break missingId;
      }

      id = R.id.character_detail_title;
      TextView characterDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (characterDetailTitle == null) {
        break missingId;
      }

      id = R.id.edit_avatar;
      ImageView editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.edit_character;
      LinearLayout editCharacter = ViewBindings.findChildViewById(rootView, id);
      if (editCharacter == null) {
        break missingId;
      }

      id = R.id.group_character;
      ConstraintLayout groupCharacter = ViewBindings.findChildViewById(rootView, id);
      if (groupCharacter == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_prologue_container;
      LinearLayout llPrologueContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPrologueContainer == null) {
        break missingId;
      }

      id = R.id.ll_public_container;
      LinearLayout llPublicContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPublicContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roundCornerBlurView1;
      RoundCornerBlurView roundCornerBlurView1 = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerBlurView1 == null) {
        break missingId;
      }

      id = R.id.roundCornerBlurView2;
      RoundCornerBlurView roundCornerBlurView2 = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerBlurView2 == null) {
        break missingId;
      }

      id = R.id.roundCornerBlurView3;
      RoundCornerBlurView roundCornerBlurView3 = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerBlurView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its nested binding is kept. The null
      // check comes first so the nested bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates straight out of this method rather than
      // through the missing-view message below, even though id still holds R.id.toolbar at this
      // point.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      id = R.id.tv_ai_public_statu_desc;
      TextView tvAiPublicStatuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPublicStatuDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_public_statu_title;
      TextView tvAiPublicStatuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPublicStatuTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_prologue;
      TextView tvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrologue == null) {
        break missingId;
      }

      id = R.id.view_avatar_bk;
      View viewAvatarBk = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBk == null) {
        break missingId;
      }

      id = R.id.wrapper_character_detail;
      ScrollView wrapperCharacterDetail = ViewBindings.findChildViewById(rootView, id);
      if (wrapperCharacterDetail == null) {
        break missingId;
      }

      // The root cast runs only once all children and the toolbar binding exist, so a root of
      // another type fails here with ClassCastException.
      return new ActivityCreateAiPreviewBinding((ConstraintLayout) rootView, animPlaying, avatar,
          characterDetail, characterDetailTitle, editAvatar, editCharacter, groupCharacter,
          ivBackground, llPrologueContainer, llPublicContainer, name, progressBar,
          roundCornerBlurView1, roundCornerBlurView2, roundCornerBlurView3, binding_toolbar,
          tvAiPublicStatuDesc, tvAiPublicStatuTitle, tvConfirm, tvPrologue, viewAvatarBk,
          wrapperCharacterDetail);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, so the exception names
    // the layout entry, such as one ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

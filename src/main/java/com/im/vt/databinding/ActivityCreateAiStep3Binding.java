/*
 * Gives typed, final references to the views of the activity_create_ai_step_3 layout, so callers
 * need no findViewById calls of their own. Both inflate overloads end in bind, which looks up
 * twenty child ids in a fixed order and wraps the two included sub-layouts in their own binding
 * classes. It then passes every result to the private constructor. Construction is all-or-nothing:
 * the first id not found aborts bind with a NullPointerException naming that id, so a caller never
 * holds a binding with a null field. getRoot returns the LinearLayout the lookups started from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;

/**
 * Instances can only come from bind, since the constructor is private, and every field is final
 * and set once, so a binding always reflects the single tree it was built from.
 */
public final class ActivityCreateAiStep3Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout changeChatStyle;

  @NonNull
  public final ImageView ivTryListeningPlay;

  /**
   * A nested binding rather than a view: bind found the included layout's root by id and wrapped
   * it, so that layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutChatStyleBinding layoutChatStyle;

  @NonNull
  public final LinearLayout llAutoGeneration;

  @NonNull
  public final LinearLayout llTryListening;

  @NonNull
  public final LinearLayout llVoiceGeneratedContainer;

  @NonNull
  public final LinearLayout llVoiceOpratetionContainer;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView next;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText prologue;

  @NonNull
  public final EditText settingEdit;

  /**
   * Also a nested binding, built from the view found under the toolbar id, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  @NonNull
  public final TextView tvTryListening;

  @NonNull
  public final ImageView tvVoiceAvatar;

  @NonNull
  public final TextView tvVoiceOpratetionTitle;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Only stores its arguments; every null check has already happened in bind, which is the sole
   * caller.
   */
  private ActivityCreateAiStep3Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull ImageView avatar, @NonNull TextView back,
      @NonNull LinearLayout changeChatStyle, @NonNull ImageView ivTryListeningPlay,
      @NonNull LayoutChatStyleBinding layoutChatStyle, @NonNull LinearLayout llAutoGeneration,
      @NonNull LinearLayout llTryListening, @NonNull LinearLayout llVoiceGeneratedContainer,
      @NonNull LinearLayout llVoiceOpratetionContainer, @NonNull EditText nameEdit,
      @NonNull TextView next, @NonNull ProgressBar progressBar, @NonNull EditText prologue,
      @NonNull EditText settingEdit, @NonNull LayoutAiModuleToolbarBinding toolbar,
      @NonNull TextView tvTryListening, @NonNull ImageView tvVoiceAvatar,
      @NonNull TextView tvVoiceOpratetionTitle, @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.avatar = avatar;
    this.back = back;
    this.changeChatStyle = changeChatStyle;
    this.ivTryListeningPlay = ivTryListeningPlay;
    this.layoutChatStyle = layoutChatStyle;
    this.llAutoGeneration = llAutoGeneration;
    this.llTryListening = llTryListening;
    this.llVoiceGeneratedContainer = llVoiceGeneratedContainer;
    this.llVoiceOpratetionContainer = llVoiceOpratetionContainer;
    this.nameEdit = nameEdit;
    this.next = next;
    this.progressBar = progressBar;
    this.prologue = prologue;
    this.settingEdit = settingEdit;
    this.toolbar = toolbar;
    this.tvTryListening = tvTryListening;
    this.tvVoiceAvatar = tvVoiceAvatar;
    this.tvVoiceOpratetionTitle = tvVoiceOpratetionTitle;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes get no parent LayoutParams;
   * use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityCreateAiStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only to build LayoutParams, then
    // attaches by hand below; with true, inflate would return the parent instead of the layout
    // root, and bind's cast and lookups would start from the wrong view.
    View root = inflater.inflate(R.layout.activity_create_ai_step_3, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; lookups search below the root by id, and
   * the root itself must be a LinearLayout or the cast before the return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreateAiStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both avatar and back were absent, only
      // avatar would appear in the message, because the block is left at the first null.
      id = R.id.animPlaying;
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_chat_style;
      LinearLayout changeChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (changeChatStyle == null) {
        break missingId;
      }

      id = R.id.iv_try_listening_play;
      ImageView ivTryListeningPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTryListeningPlay == null) {
        break missingId;
      }

      id = R.id.layout_chat_style;
      View layoutChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatStyle == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the later lookups, so whatever
      // LayoutChatStyleBinding.bind does with the included view takes place ahead of the remaining
      // checks.
      LayoutChatStyleBinding binding_layoutChatStyle = LayoutChatStyleBinding.bind(layoutChatStyle);

      id = R.id.ll_auto_generation;
      LinearLayout llAutoGeneration = ViewBindings.findChildViewById(rootView, id);
      if (llAutoGeneration == null) {
        break missingId;
      }

      id = R.id.ll_try_listening;
      LinearLayout llTryListening = ViewBindings.findChildViewById(rootView, id);
      if (llTryListening == null) {
        break missingId;
      }

      id = R.id.ll_voice_generated_container;
      LinearLayout llVoiceGeneratedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceGeneratedContainer == null) {
        break missingId;
      }

      id = R.id.ll_voice_opratetion_container;
      LinearLayout llVoiceOpratetionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceOpratetionContainer == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prologue;
      EditText prologue = ViewBindings.findChildViewById(rootView, id);
      if (prologue == null) {
        break missingId;
      }

      id = R.id.setting_edit;
      EditText settingEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way, between its own null check and the lookup of
      // tv_try_listening.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      id = R.id.tv_try_listening;
      TextView tvTryListening = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListening == null) {
        break missingId;
      }

      id = R.id.tv_voice_avatar;
      ImageView tvVoiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_voice_opratetion_title;
      TextView tvVoiceOpratetionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceOpratetionTitle == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding or reordering a view means
      // changing both places together.
      return new ActivityCreateAiStep3Binding((LinearLayout) rootView, animPlaying, avatar, back,
          changeChatStyle, ivTryListeningPlay, binding_layoutChatStyle, llAutoGeneration,
          llTryListening, llVoiceGeneratedContainer, llVoiceOpratetionContainer, nameEdit, next,
          progressBar, prologue, settingEdit, binding_toolbar, tvTryListening, tvVoiceAvatar,
          tvVoiceOpratetionTitle, voiceTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/avatar, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

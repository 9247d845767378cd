/*
 * Gives typed access to the item_ai_tone_composition_list layout: a ConstraintLayout root holding
 * two ImageViews, two TextViews and a ProgressBar. Either inflate overload builds the views and
 * calls bind, which resolves icon, name, percentage, progressBar and right_icon in that order. All
 * five must exist; the first missing one stops the lookups and raises an exception naming its ID,
 * so a partly filled binding is never returned. The fields are final and set once in the private
 * constructor.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemAiToneCompositionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Private; bind passes in views it has already checked for null, in the same order as its
   * lookups.
   */
  private ItemAiToneCompositionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView percentage,
      @NonNull ProgressBar progressBar, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiToneCompositionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToneCompositionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, which bind needs for its cast.
    // addView attaches the root only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_tone_composition_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToneCompositionListBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      // The lookup searches only beneath rootView, so a view with this ID elsewhere in the window
      // is not picked up.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemAiToneCompositionListBinding((ConstraintLayout) rootView, icon, name,
          percentage, progressBar, rightIcon);
    }
    // For example, with icon, name and percentage found but no progressBar, id is R.id.progressBar
    // here, and right_icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

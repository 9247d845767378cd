/*
 * Binds the views of the item_ai_image layout into typed fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * finds four children by ID and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. Every field is final and set once, so a binding always holds the same views
 * as the hierarchy it was made from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemAiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView checkbox;

  @NonNull
  public final LinearLayout groupLoading;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView loadingProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemAiImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView checkbox,
      @NonNull LinearLayout groupLoading, @NonNull RoundCornerImageView image,
      @NonNull TextView loadingProgress) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.groupLoading = groupLoading;
    this.image = image;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, so bind
    // gets the view it expects, while parent still supplies layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiImageBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageFilterView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.group_loading;
      LinearLayout groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new ItemAiImageBinding((ConstraintLayout) rootView, checkbox, groupLoading, image,
          loadingProgress);
    }
    // id still holds the last ID tried. For example, if checkbox and group_loading were found but
    // image was not, id is R.id.image, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

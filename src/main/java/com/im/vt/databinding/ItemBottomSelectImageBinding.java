/*
 * Gives typed access to item_bottom_select_image, a RelativeLayout holding two images: an
 * indicator and a selection image. The inflate overloads create the tree and hand it to bind,
 * which finds both images by ID. If either image is missing, bind throws instead of returning a
 * partially filled binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemBottomSelectImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomIndicator;

  @NonNull
  public final ImageView ivBottomSelect;

  private ItemBottomSelectImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomIndicator, @NonNull ImageView ivBottomSelect) {
    this.rootView = rootView;
    this.ivBottomIndicator = ivBottomIndicator;
    this.ivBottomSelect = ivBottomSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root without the root being attached. Attaching is
    // explicit and conditional, and a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.item_bottom_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSelectImageBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is looked up first, and id is reassigned before each lookup. A layout missing
    // only iv_bottom_select therefore breaks at the second check, with id holding
    // R.id.iv_bottom_select.
    missingId: {
      id = R.id.iv_bottom_indicator;
      ImageView ivBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIndicator == null) {
        break missingId;
      }

      id = R.id.iv_bottom_select;
      ImageView ivBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemBottomSelectImageBinding((RelativeLayout) rootView, ivBottomIndicator,
          ivBottomSelect);
    }
    // The resource name of the failing ID is placed in the message, so the missing view can be
    // told apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

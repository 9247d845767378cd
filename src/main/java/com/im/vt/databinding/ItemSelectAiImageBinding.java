/*
 * Inflates the item_select_ai_image layout and holds typed references to its root ConstraintLayout
 * and two children, checked_layout and iv_img. Both inflate overloads end in bind, which finds
 * each child by ID under the root and then builds the holder with final fields. Callers may also
 * call bind directly on a view that is already inflated.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemSelectAiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkedLayout;

  @NonNull
  public final ImageFilterView ivImg;

  private ItemSelectAiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkedLayout, @NonNull ImageFilterView ivImg) {
    this.rootView = rootView;
    this.checkedLayout = checkedLayout;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Adding happens on the next line, so a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_select_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAiImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and leaves id set to the child that was
    // not found.
    missingId: {
      id = R.id.checked_layout;
      FrameLayout checkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedLayout == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ItemSelectAiImageBinding((ConstraintLayout) rootView, checkedLayout, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

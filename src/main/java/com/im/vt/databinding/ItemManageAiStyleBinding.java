/*
 * Binds the item_manage_ai_style layout to typed fields: two ImageFilterViews, a plain ImageView
 * and a TextView under a ConstraintLayout root. Inflation goes through bind, which checks the four
 * children in a fixed order. bind either returns a complete binding or throws, naming the first
 * child it could not find. Callers keep the returned object and reach the views through its final
 * fields, with no further lookups.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemManageAiStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivChecked;

  @NonNull
  public final ImageView ivImageExpand;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final TextView tvState;

  private ItemManageAiStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivChecked, @NonNull ImageView ivImageExpand,
      @NonNull ImageFilterView ivImg, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivImageExpand = ivImageExpand;
    this.ivImg = ivImg;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageAiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageAiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the manual addView below does
    // the attaching, so both paths return the same inflated root.
    View root = inflater.inflate(R.layout.item_manage_ai_style, parent, false);
    // Calling this with a null parent and attachToParent true throws when addView is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageAiStyleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order fixes which ID gets reported: if both iv_img and tv_state are absent, the
      // check for iv_img runs first and ends the block, so only iv_img appears in the message.
      id = R.id.iv_checked;
      ImageFilterView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_image_expand;
      ImageView ivImageExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivImageExpand == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null. The root cast needs a
      // ConstraintLayout at the top of the layout.
      return new ItemManageAiStyleBinding((ConstraintLayout) rootView, ivChecked, ivImageExpand,
          ivImg, tvState);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

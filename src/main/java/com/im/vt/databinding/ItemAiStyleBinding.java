/*
 * Holds typed references to the item_ai_style layout: a ConstraintLayout root with two
 * ImageFilterView children and a TextView. inflate creates the hierarchy and calls bind, which
 * resolves iv_checked, iv_img and tv_desc one after another. Only when all three exist does it
 * build the binding; otherwise it throws, naming the first ID not found. The binding does nothing
 * beyond holding and returning these views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemAiStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields have the ImageFilterView type, so they are told apart only by ID.
   */
  @NonNull
  public final ImageFilterView ivChecked;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final TextView tvDesc;

  /**
   * Called only by bind, after every lookup has succeeded.
   */
  private ItemAiStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivChecked, @NonNull ImageFilterView ivImg,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivImg = ivImg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, and parent only gives it layout
    // params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiStyleBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageFilterView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemAiStyleBinding((ConstraintLayout) rootView, ivChecked, ivImg, tvDesc);
    }
    // id records how far the lookups got. For example, a missing iv_img leaves id at R.id.iv_img,
    // and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

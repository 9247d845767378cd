/*
 * Binds the item_job_exp layout, whose root is a ConstraintLayout, to six fields: an arrow image,
 * a PendantImageView icon, three text views and a divider view. inflate builds the tree and passes
 * its root to bind. bind looks up each child in declaration order and stops at the first one
 * absent, so the binding is either complete or not created at all.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ItemJobExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final PendantImageView ivIcon;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvJobTime;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final View vDivider;

  private ItemJobExpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull PendantImageView ivIcon, @NonNull TextView tvCompanyName,
      @NonNull TextView tvJobTime, @NonNull TextView tvJobTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvCompanyName = tvCompanyName;
    this.tvJobTime = tvJobTime;
    this.tvJobTitle = tvJobTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added with addView
    // afterward, so bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_job_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobExpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before testing its result. For example, if iv_arrow and iv_icon
    // are found but tv_company_name is not, the break leaves id equal to R.id.tv_company_name and
    // the message below names that view.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      PendantImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_job_time;
      TextView tvJobTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTime == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ItemJobExpBinding((ConstraintLayout) rootView, ivArrow, ivIcon, tvCompanyName,
          tvJobTime, tvJobTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

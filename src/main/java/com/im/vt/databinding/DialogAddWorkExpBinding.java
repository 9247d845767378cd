/*
 * Binds the R.layout.dialog_add_work_exp layout, a LinearLayout root with 20 required children, to
 * final fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each id in a fixed order and either passes every view to the private constructor or throws,
 * naming the first id not found. Because bind is the only route to an instance, no field is ever
 * left null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class DialogAddWorkExpBinding implements ViewBinding {
  /**
   * Root passed to bind. The cast to LinearLayout happens after every child has been found, so a
   * root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View dividerCompany;

  @NonNull
  public final View dividerJobTime;

  @NonNull
  public final View dividerJobTitle;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etJobTime;

  @NonNull
  public final TextInputEditText etJobTitle;

  @NonNull
  public final ImageView ivClearCompany;

  @NonNull
  public final ImageView ivClose;

  /**
   * The only field typed as the app's PendantImageView. bind's typed local casts the found view,
   * so an id attached to a plain ImageView would throw ClassCastException.
   */
  @NonNull
  public final PendantImageView ivCompany;

  @NonNull
  public final ImageView ivJobTime;

  @NonNull
  public final ImageView ivJobTitle;

  @NonNull
  public final RecyclerView rvCompany;

  @NonNull
  public final TextInputLayout tilCompany;

  @NonNull
  public final TextInputLayout tilJobTime;

  @NonNull
  public final TextInputLayout tilJobTitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvConfirmCompany;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewJobTime;

  /**
   * Arguments arrive in the same order as the fields and as the call in bind. All three must
   * change together when a view is added.
   */
  private DialogAddWorkExpBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull View dividerCompany,
      @NonNull View dividerJobTime, @NonNull View dividerJobTitle,
      @NonNull TextInputEditText etCompany, @NonNull TextInputEditText etJobTime,
      @NonNull TextInputEditText etJobTitle, @NonNull ImageView ivClearCompany,
      @NonNull ImageView ivClose, @NonNull PendantImageView ivCompany,
      @NonNull ImageView ivJobTime, @NonNull ImageView ivJobTitle,
      @NonNull RecyclerView rvCompany, @NonNull TextInputLayout tilCompany,
      @NonNull TextInputLayout tilJobTime, @NonNull TextInputLayout tilJobTitle,
      @NonNull TextView tvAction, @NonNull TextView tvConfirmCompany, @NonNull TextView tvTitle,
      @NonNull View viewJobTime) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.dividerCompany = dividerCompany;
    this.dividerJobTime = dividerJobTime;
    this.dividerJobTitle = dividerJobTitle;
    this.etCompany = etCompany;
    this.etJobTime = etJobTime;
    this.etJobTitle = etJobTitle;
    this.ivClearCompany = ivClearCompany;
    this.ivClose = ivClose;
    this.ivCompany = ivCompany;
    this.ivJobTime = ivJobTime;
    this.ivJobTitle = ivJobTitle;
    this.rvCompany = rvCompany;
    this.tilCompany = tilCompany;
    this.tilJobTime = tilJobTime;
    this.tilJobTitle = tilJobTitle;
    this.tvAction = tvAction;
    this.tvConfirmCompany = tvConfirmCompany;
    this.tvTitle = tvTitle;
    this.viewJobTime = viewJobTime;
  }

  /**
   * Returns the view given to bind. The caller must add it to a parent itself when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root carries no parent-specific layout params.
   */
  @NonNull
  public static DialogAddWorkExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, because the inflater is always told not to attach.
   * addView is then called directly when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogAddWorkExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_work_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the root may already be in parent, so a failed lookup leaves it attached.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere from this layout. rootView must be a LinearLayout, and it
   * must contain all 20 ids below it.
   */
  @NonNull
  public static DialogAddWorkExpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error message. With both iv_close and tv_action missing,
      // iv_close is reported because it is looked up first.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divider_company;
      View dividerCompany = ViewBindings.findChildViewById(rootView, id);
      if (dividerCompany == null) {
        break missingId;
      }

      id = R.id.divider_job_time;
      View dividerJobTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerJobTime == null) {
        break missingId;
      }

      id = R.id.divider_job_title;
      View dividerJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerJobTitle == null) {
        break missingId;
      }

      id = R.id.et_company;
      TextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_job_time;
      TextInputEditText etJobTime = ViewBindings.findChildViewById(rootView, id);
      if (etJobTime == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      TextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.iv_clear_company;
      ImageView ivClearCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCompany == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_company;
      PendantImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_job_time;
      ImageView ivJobTime = ViewBindings.findChildViewById(rootView, id);
      if (ivJobTime == null) {
        break missingId;
      }

      id = R.id.iv_job_title;
      ImageView ivJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivJobTitle == null) {
        break missingId;
      }

      id = R.id.rv_company;
      RecyclerView rvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvCompany == null) {
        break missingId;
      }

      id = R.id.til_company;
      TextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
        break missingId;
      }

      id = R.id.til_job_time;
      TextInputLayout tilJobTime = ViewBindings.findChildViewById(rootView, id);
      if (tilJobTime == null) {
        break missingId;
      }

      id = R.id.til_job_title;
      TextInputLayout tilJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilJobTitle == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_confirm_company;
      TextView tvConfirmCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_job_time;
      View viewJobTime = ViewBindings.findChildViewById(rootView, id);
      if (viewJobTime == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view.
      return new DialogAddWorkExpBinding((LinearLayout) rootView, clTitle, dividerCompany,
          dividerJobTime, dividerJobTitle, etCompany, etJobTime, etJobTitle, ivClearCompany,
          ivClose, ivCompany, ivJobTime, ivJobTitle, rvCompany, tilCompany, tilJobTime,
          tilJobTitle, tvAction, tvConfirmCompany, tvTitle, viewJobTime);
    }
    // id keeps the last value assigned, which is the id of the lookup that failed, and
    // getResourceName turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

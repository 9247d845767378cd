/*
 * Holds references to the child views of the R.layout.dialog_add_edu_exp layout, whose root is a
 * LinearLayout, so callers use fields instead of repeated findViewById calls. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required id under
 * that root and then either builds the instance through the private constructor or throws, naming
 * the first id it could not find. The constructor is private and only bind calls it, so an
 * instance exists only when all 28 child views were found, which is why every field can be
 * @NonNull.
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

public final class DialogAddEduExpBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to LinearLayout only after every child
   * lookup has succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View dividerEduTime;

  @NonNull
  public final View dividerEducation;

  @NonNull
  public final View dividerSchool;

  @NonNull
  public final View dividerSpeciality;

  @NonNull
  public final TextInputEditText etEduTime;

  @NonNull
  public final TextInputEditText etEducation;

  @NonNull
  public final TextInputEditText etSchool;

  @NonNull
  public final TextInputEditText etSpeciality;

  @NonNull
  public final ImageView ivClearSchool;

  @NonNull
  public final ImageView ivClearSpeciality;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEduTime;

  @NonNull
  public final ImageView ivEducation;

  /**
   * Declared as PendantImageView rather than ImageView. The typed local in bind adds a cast, so a
   * view with this id of any other class makes bind throw ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final PendantImageView ivSchool;

  @NonNull
  public final PendantImageView ivSpeciality;

  @NonNull
  public final RecyclerView rvSchool;

  @NonNull
  public final RecyclerView rvSpeciality;

  /**
   * Each TextInputLayout field has a TextInputEditText with the same suffix, but bind finds the
   * two by separate ids and does not check that one sits inside the other.
   */
  @NonNull
  public final TextInputLayout tilEduTime;

  @NonNull
  public final TextInputLayout tilEducation;

  @NonNull
  public final TextInputLayout tilSchool;

  @NonNull
  public final TextInputLayout tilSpeciality;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvConfirmSchool;

  @NonNull
  public final TextView tvConfirmSpeciality;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEduTime;

  @NonNull
  public final View viewEducation;

  /**
   * Stores each argument unchanged. The parameter order matches the call at the end of bind, so
   * adding or removing a view means changing the field, this signature and that call together.
   */
  private DialogAddEduExpBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull View dividerEduTime,
      @NonNull View dividerEducation, @NonNull View dividerSchool,
      @NonNull View dividerSpeciality, @NonNull TextInputEditText etEduTime,
      @NonNull TextInputEditText etEducation, @NonNull TextInputEditText etSchool,
      @NonNull TextInputEditText etSpeciality, @NonNull ImageView ivClearSchool,
      @NonNull ImageView ivClearSpeciality, @NonNull ImageView ivClose, @NonNull ImageView ivEduTime,
      @NonNull ImageView ivEducation, @NonNull PendantImageView ivSchool,
      @NonNull PendantImageView ivSpeciality, @NonNull RecyclerView rvSchool,
      @NonNull RecyclerView rvSpeciality, @NonNull TextInputLayout tilEduTime,
      @NonNull TextInputLayout tilEducation, @NonNull TextInputLayout tilSchool,
      @NonNull TextInputLayout tilSpeciality, @NonNull TextView tvAction,
      @NonNull TextView tvConfirmSchool, @NonNull TextView tvConfirmSpeciality,
      @NonNull TextView tvTitle, @NonNull View viewEduTime, @NonNull View viewEducation) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.dividerEduTime = dividerEduTime;
    this.dividerEducation = dividerEducation;
    this.dividerSchool = dividerSchool;
    this.dividerSpeciality = dividerSpeciality;
    this.etEduTime = etEduTime;
    this.etEducation = etEducation;
    this.etSchool = etSchool;
    this.etSpeciality = etSpeciality;
    this.ivClearSchool = ivClearSchool;
    this.ivClearSpeciality = ivClearSpeciality;
    this.ivClose = ivClose;
    this.ivEduTime = ivEduTime;
    this.ivEducation = ivEducation;
    this.ivSchool = ivSchool;
    this.ivSpeciality = ivSpeciality;
    this.rvSchool = rvSchool;
    this.rvSpeciality = rvSpeciality;
    this.tilEduTime = tilEduTime;
    this.tilEducation = tilEducation;
    this.tilSchool = tilSchool;
    this.tilSpeciality = tilSpeciality;
    this.tvAction = tvAction;
    this.tvConfirmSchool = tvConfirmSchool;
    this.tvConfirmSpeciality = tvConfirmSpeciality;
    this.tvTitle = tvTitle;
    this.viewEduTime = viewEduTime;
    this.viewEducation = viewEducation;
  }

  /**
   * Returns the same view that was passed to bind. When inflate was called without attaching, the
   * caller must add this view to a parent or window itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere until the caller adds it.
   */
  @NonNull
  public static DialogAddEduExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only so that the root's layout params are built for that parent.
   * It always passes attach as false and calls addView itself when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static DialogAddEduExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_edu_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required child is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Wraps a view tree that is already inflated. rootView must be a LinearLayout, and every id
   * looked up below must appear among its descendants.
   */
  @NonNull
  public static DialogAddEduExpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one. For example, with both et_school and tv_title absent, it reports et_school.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divider_edu_time;
      View dividerEduTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerEduTime == null) {
        break missingId;
      }

      id = R.id.divider_education;
      View dividerEducation = ViewBindings.findChildViewById(rootView, id);
      if (dividerEducation == null) {
        break missingId;
      }

      id = R.id.divider_school;
      View dividerSchool = ViewBindings.findChildViewById(rootView, id);
      if (dividerSchool == null) {
        break missingId;
      }

      id = R.id.divider_speciality;
      View dividerSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpeciality == null) {
        break missingId;
      }

      id = R.id.et_edu_time;
      TextInputEditText etEduTime = ViewBindings.findChildViewById(rootView, id);
      if (etEduTime == null) {
        break missingId;
      }

      id = R.id.et_education;
      TextInputEditText etEducation = ViewBindings.findChildViewById(rootView, id);
      if (etEducation == null) {
        break missingId;
      }

      id = R.id.et_school;
      TextInputEditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.et_speciality;
      TextInputEditText etSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciality == null) {
        break missingId;
      }

      id = R.id.iv_clear_school;
      ImageView ivClearSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSchool == null) {
        break missingId;
      }

      id = R.id.iv_clear_speciality;
      ImageView ivClearSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSpeciality == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edu_time;
      ImageView ivEduTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEduTime == null) {
        break missingId;
      }

      id = R.id.iv_education;
      ImageView ivEducation = ViewBindings.findChildViewById(rootView, id);
      if (ivEducation == null) {
        break missingId;
      }

      id = R.id.iv_school;
      PendantImageView ivSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.iv_speciality;
      PendantImageView ivSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeciality == null) {
        break missingId;
      }

      id = R.id.rv_school;
      RecyclerView rvSchool = ViewBindings.findChildViewById(rootView, id);
      if (rvSchool == null) {
        break missingId;
      }

      id = R.id.rv_speciality;
      RecyclerView rvSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeciality == null) {
        break missingId;
      }

      id = R.id.til_edu_time;
      TextInputLayout tilEduTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEduTime == null) {
        break missingId;
      }

      id = R.id.til_education;
      TextInputLayout tilEducation = ViewBindings.findChildViewById(rootView, id);
      if (tilEducation == null) {
        break missingId;
      }

      id = R.id.til_school;
      TextInputLayout tilSchool = ViewBindings.findChildViewById(rootView, id);
      if (tilSchool == null) {
        break missingId;
      }

      id = R.id.til_speciality;
      TextInputLayout tilSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (tilSpeciality == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_confirm_school;
      TextView tvConfirmSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSchool == null) {
        break missingId;
      }

      id = R.id.tv_confirm_speciality;
      TextView tvConfirmSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSpeciality == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_edu_time;
      View viewEduTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEduTime == null) {
        break missingId;
      }

      id = R.id.view_education;
      View viewEducation = ViewBindings.findChildViewById(rootView, id);
      if (viewEducation == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null views. The LinearLayout cast is the
      // only check left at this point.
      return new DialogAddEduExpBinding((LinearLayout) rootView, clTitle, dividerEduTime,
          dividerEducation, dividerSchool, dividerSpeciality, etEduTime, etEducation, etSchool,
          etSpeciality, ivClearSchool, ivClearSpeciality, ivClose, ivEduTime, ivEducation, ivSchool,
          ivSpeciality, rvSchool, rvSpeciality, tilEduTime, tilEducation, tilSchool, tilSpeciality,
          tvAction, tvConfirmSchool, tvConfirmSpeciality, tvTitle, viewEduTime, viewEducation);
    }
    // id still holds the value assigned just before the lookup that failed, so getResourceName
    // yields that view's id in the form package:id/entry, such as one ending in id/rv_school.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required child fail at bind time, rather than
    // later when a caller first touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

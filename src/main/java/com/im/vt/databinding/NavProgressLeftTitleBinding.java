/*
 * Binds the nav_progress_left_title layout, rooted in a ConstraintLayout, to two ImageViews, a
 * ProgressBar and two TextViews. inflate builds the tree and forwards the root to bind. bind takes
 * the root itself as llTitle, then resolves npt_look, npt_look_right, progress, tv_name and
 * tv_name_centre in that order. The first absent view stops the sequence and produces an exception
 * naming it, so a partly filled binding is never returned.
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

public final class NavProgressLeftTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ImageView nptLook;

  @NonNull
  public final ImageView nptLookRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameCentre;

  private NavProgressLeftTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llTitle, @NonNull ImageView nptLook,
      @NonNull ImageView nptLookRight, @NonNull ProgressBar progress, @NonNull TextView tvName,
      @NonNull TextView tvNameCentre) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.nptLook = nptLook;
    this.nptLookRight = nptLookRight;
    this.progress = progress;
    this.tvName = tvName;
    this.tvNameCentre = tvNameCentre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavProgressLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavProgressLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; passing false keeps the returned View as
    // the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.nav_progress_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavProgressLeftTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    ConstraintLayout llTitle = (ConstraintLayout) rootView;

    // id is reassigned before each lookup and read only after a break. For example, with every
    // view but tv_name_centre present, four lookups succeed and the message names tv_name_centre.
    int id;
    missingId: {
      id = R.id.npt_look;
      ImageView nptLook = ViewBindings.findChildViewById(rootView, id);
      if (nptLook == null) {
        break missingId;
      }

      id = R.id.npt_look_right;
      ImageView nptLookRight = ViewBindings.findChildViewById(rootView, id);
      if (nptLookRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_centre;
      TextView tvNameCentre = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCentre == null) {
        break missingId;
      }

      // llTitle and the root argument are the same object, so getRoot() and llTitle return one
      // view.
      return new NavProgressLeftTitleBinding((ConstraintLayout) rootView, llTitle, nptLook,
          nptLookRight, progress, tvName, tvNameCentre);
    }
    // getResourceName converts the int ID into its resource name for the message, and it needs
    // that ID to exist in the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

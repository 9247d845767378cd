/*
 * Binds the start screen layout, whose root is a ConstraintLayout, to five typed fields. inflate
 * inflates the layout, adds it to a parent when asked to, and calls bind. bind searches the root's
 * descendants for each id in turn. It either builds the binding through the private constructor or
 * stops at the first missing id and throws a NullPointerException naming it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * 启动页
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityRegisterClauseLayout;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvStartBelvora;

  /**
   * Private constructor whose one caller is bind, so a binding exists only when all five views
   * were found.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityRegisterClauseLayout, @NonNull AppCompatCheckBox cbCheck,
      @NonNull FrameLayout flCheck, @NonNull TextView tvClause, @NonNull TextView tvStartBelvora) {
    this.rootView = rootView;
    this.activityRegisterClauseLayout = activityRegisterClauseLayout;
    this.cbCheck = cbCheck;
    this.flCheck = flCheck;
    this.tvClause = tvClause;
    this.tvStartBelvora = tvStartBelvora;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, so the returned root has no
   * parent yet.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is activity_register_clause_layout, cb_check, fl_check, tv_clause, then
   * tv_start_belvora. This order decides which id the exception reports when several are absent.
   */
  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activity_register_clause_layout;
      LinearLayout activityRegisterClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRegisterClauseLayout == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.fl_check;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_start_belvora;
      TextView tvStartBelvora = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBelvora == null) {
        break missingId;
      }

      return new ActivityStartBinding((ConstraintLayout) rootView, activityRegisterClauseLayout,
          cbCheck, flCheck, tvClause, tvStartBelvora);
    }
    // id still holds the failing lookup's value, because every break leaves the labelled block
    // right after that id is assigned and checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

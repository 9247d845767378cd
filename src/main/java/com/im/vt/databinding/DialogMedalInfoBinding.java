/*
 * Inflates the dialog_medal_info layout and binds ten child views under a LinearLayout root: three
 * image views, a nested LinearLayout, a RecyclerView and five TextViews. All are exposed as public
 * final fields. Both inflate overloads pass the new root to bind. bind checks the ten ids one
 * after another in the order the fields are declared and constructs the binding only when every
 * lookup succeeds. Otherwise it throws NullPointerException naming the first id it did not find,
 * and the lookups after it are skipped.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

/**
 * Each field refers to a view inside rootView's hierarchy, so the binding stays valid only as long
 * as that hierarchy is in use.
 */
public final class DialogMedalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PendantImageView ivMedalIcon;

  /**
   * This nested LinearLayout is a child found by id; it is separate from the private root, which
   * is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout llMedalLevel;

  @NonNull
  public final RecyclerView rvMedalLevel;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDayLimit;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvNotUnlock;

  @NonNull
  public final TextView tvWearUnload;

  /**
   * The constructor is private and is reached only from bind, after all ten lookups have returned
   * non-null views.
   */
  private DialogMedalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull PendantImageView ivMedalIcon,
      @NonNull LinearLayout llMedalLevel, @NonNull RecyclerView rvMedalLevel,
      @NonNull TextView tvCondition, @NonNull TextView tvDayLimit, @NonNull TextView tvMedalName,
      @NonNull TextView tvNotUnlock, @NonNull TextView tvWearUnload) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivMedalIcon = ivMedalIcon;
    this.llMedalLevel = llMedalLevel;
    this.rvMedalLevel = rvMedalLevel;
    this.tvCondition = tvCondition;
    this.tvDayLimit = tvDayLimit;
    this.tvMedalName = tvMedalName;
    this.tvNotUnlock = tvNotUnlock;
    this.tvWearUnload = tvWearUnload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the value handed to bind; any attaching
    // happens through addView.
    View root = inflater.inflate(R.layout.dialog_medal_info, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal_icon;
      // The expected type is PendantImageView, so a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      PendantImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = R.id.ll_medal_level;
      LinearLayout llMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (llMedalLevel == null) {
        break missingId;
      }

      id = R.id.rv_medal_level;
      // The RecyclerView is only found here; its adapter and layout manager are not set by this
      // class.
      RecyclerView rvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvMedalLevel == null) {
        break missingId;
      }

      // Worked case: if tv_condition is absent, the five lookups before it succeed, the break
      // leaves id at tv_condition, and the four lookups after it never run.
      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_day_limit;
      TextView tvDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLimit == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_not_unlock;
      TextView tvNotUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUnlock == null) {
        break missingId;
      }

      id = R.id.tv_wear_unload;
      TextView tvWearUnload = ViewBindings.findChildViewById(rootView, id);
      if (tvWearUnload == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, and it throws ClassCastException
      // otherwise, even when all ten children were found.
      return new DialogMedalInfoBinding((LinearLayout) rootView, ivBg, ivClose, ivMedalIcon,
          llMedalLevel, rvMedalLevel, tvCondition, tvDayLimit, tvMedalName, tvNotUnlock,
          tvWearUnload);
    }
    // id holds the first failed lookup, and getResourceName turns it into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

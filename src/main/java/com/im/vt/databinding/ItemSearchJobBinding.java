/*
 * Wraps the item_search_job layout: a ConstraintLayout root and ten child views, each held as a
 * public final field. The children are an auth ImageView, a RoundCornerImageView avatar, three
 * LinearLayouts, a RecyclerView and four TextViews. inflate builds the tree and delegates to bind,
 * which can also be called on an existing tree. bind resolves the ten ids one after another, in
 * alphabetical order of field name, and aborts on the first null, so a returned binding has every
 * field set.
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

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemSearchJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final LinearLayout llJobName;

  @NonNull
  public final LinearLayout llJobSkill;

  @NonNull
  public final RecyclerView skillRv;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchJobBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAuth,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llCompanyName,
      @NonNull LinearLayout llJobName, @NonNull LinearLayout llJobSkill,
      @NonNull RecyclerView skillRv, @NonNull TextView tvCompanyName, @NonNull TextView tvJobName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.llCompanyName = llCompanyName;
    this.llJobName = llJobName;
    this.llJobSkill = llJobSkill;
    this.skillRv = skillRv;
    this.tvCompanyName = tvCompanyName;
    this.tvJobName = tvJobName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The view joins the parent
    // through addView below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_company_name;
      LinearLayout llCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyName == null) {
        break missingId;
      }

      id = R.id.ll_job_name;
      LinearLayout llJobName = ViewBindings.findChildViewById(rootView, id);
      if (llJobName == null) {
        break missingId;
      }

      id = R.id.ll_job_skill;
      LinearLayout llJobSkill = ViewBindings.findChildViewById(rootView, id);
      if (llJobSkill == null) {
        break missingId;
      }

      id = R.id.skill_rv;
      // The RecyclerView is fetched like any other view; this class sets no adapter or layout
      // manager on it.
      RecyclerView skillRv = ViewBindings.findChildViewById(rootView, id);
      if (skillRv == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast then throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchJobBinding((ConstraintLayout) rootView, ivAuth, ivAvatar, llCompanyName,
          llJobName, llJobSkill, skillRv, tvCompanyName, tvJobName, tvTime, tvTitle);
    }
    // For example, if iv_auth through ll_job_skill are found but skill_rv is absent, id equals
    // R.id.skill_rv at the break. The message then names skill_rv, and the four text views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

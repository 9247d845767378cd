/*
 * Wraps the inflated job-details screen, a CoordinatorLayout root with twenty-six required child
 * views exposed as typed final fields. The two inflate overloads produce a root view and hand it
 * to bind. bind resolves each child by ID in declaration order and constructs the binding only
 * once all are found. A missing view stops the lookup at the first gap and throws with that view's
 * resource name. Callers read the public fields after inflate or bind returns; no field is ever
 * null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ActivityJobDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clManager;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Both avatar fields use the app's PendantImageView, so the views at iv_company_avatar and
   * iv_manager_avatar must be of that type.
   */
  @NonNull
  public final PendantImageView ivCompanyAvatar;

  @NonNull
  public final ImageView ivManagerArrow;

  @NonNull
  public final PendantImageView ivManagerAvatar;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final RecyclerView rvAuthTag;

  @NonNull
  public final RecyclerView rvCompanyTag;

  @NonNull
  public final RecyclerView rvJobTag;

  @NonNull
  public final RecyclerView rvSkillTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompanyInfoTitle;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final ShapeButton tvCompanyTag;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvJobDesc;

  @NonNull
  public final TextView tvManagerJob;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvOfficeAddress;

  @NonNull
  public final TextView tvSalary;

  @NonNull
  public final TextView tvSendResume;

  @NonNull
  public final TextView tvTitleJob;

  @NonNull
  public final TextView tvToChat;

  /**
   * Arguments are matched by position only. Many of them share a type, such as the four
   * RecyclerViews and the TextViews, so reordering them here or in bind's return would still
   * compile but would swap which view each field refers to.
   */
  private ActivityJobDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clManager,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull PendantImageView ivCompanyAvatar, @NonNull ImageView ivManagerArrow,
      @NonNull PendantImageView ivManagerAvatar, @NonNull ImageView ivShare,
      @NonNull NestedScrollView nsl, @NonNull RecyclerView rvAuthTag,
      @NonNull RecyclerView rvCompanyTag, @NonNull RecyclerView rvJobTag,
      @NonNull RecyclerView rvSkillTag, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompanyInfoTitle, @NonNull TextView tvCompanyName,
      @NonNull ShapeButton tvCompanyTag, @NonNull TextView tvJob, @NonNull TextView tvJobDesc,
      @NonNull TextView tvManagerJob, @NonNull TextView tvManagerName,
      @NonNull TextView tvOfficeAddress, @NonNull TextView tvSalary,
      @NonNull TextView tvSendResume, @NonNull TextView tvTitleJob, @NonNull TextView tvToChat) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clManager = clManager;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivCompanyAvatar = ivCompanyAvatar;
    this.ivManagerArrow = ivManagerArrow;
    this.ivManagerAvatar = ivManagerAvatar;
    this.ivShare = ivShare;
    this.nsl = nsl;
    this.rvAuthTag = rvAuthTag;
    this.rvCompanyTag = rvCompanyTag;
    this.rvJobTag = rvJobTag;
    this.rvSkillTag = rvSkillTag;
    this.toolbar = toolbar;
    this.tvCompanyInfoTitle = tvCompanyInfoTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyTag = tvCompanyTag;
    this.tvJob = tvJob;
    this.tvJobDesc = tvJobDesc;
    this.tvManagerJob = tvManagerJob;
    this.tvManagerName = tvManagerName;
    this.tvOfficeAddress = tvOfficeAddress;
    this.tvSalary = tvSalary;
    this.tvSendResume = tvSendResume;
    this.tvTitleJob = tvTitleJob;
    this.tvToChat = tvToChat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; with true, inflate
    // would return the parent and the root cast in bind would apply to the wrong view. The parent,
    // when non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_job_details, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block gives one exit for every failed lookup. Each step assigns id first, then
    // searches; a null result breaks to the code after the block with id left at the failing view.
    // If every lookup succeeds, the return inside the block runs and the throw below is skipped.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_manager;
      ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
      if (clManager == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_company_avatar;
      PendantImageView ivCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager_arrow;
      ImageView ivManagerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerArrow == null) {
        break missingId;
      }

      id = R.id.iv_manager_avatar;
      PendantImageView ivManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nsl = ViewBindings.findChildViewById(rootView, id);
      if (nsl == null) {
        break missingId;
      }

      id = R.id.rv_auth_tag;
      RecyclerView rvAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthTag == null) {
        break missingId;
      }

      id = R.id.rv_company_tag;
      RecyclerView rvCompanyTag = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyTag == null) {
        break missingId;
      }

      id = R.id.rv_job_tag;
      RecyclerView rvJobTag = ViewBindings.findChildViewById(rootView, id);
      if (rvJobTag == null) {
        break missingId;
      }

      id = R.id.rv_skill_tag;
      RecyclerView rvSkillTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSkillTag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company_info_title;
      TextView tvCompanyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_tag;
      // Typed as ShapeButton, so a plain TextView at this ID would throw ClassCastException rather
      // than take the null path.
      ShapeButton tvCompanyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTag == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_job_desc;
      TextView tvJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDesc == null) {
        break missingId;
      }

      id = R.id.tv_manager_job;
      TextView tvManagerJob = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerJob == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      TextView tvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerName == null) {
        break missingId;
      }

      id = R.id.tv_office_address;
      TextView tvOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeAddress == null) {
        break missingId;
      }

      id = R.id.tv_salary;
      TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary == null) {
        break missingId;
      }

      id = R.id.tv_send_resume;
      TextView tvSendResume = ViewBindings.findChildViewById(rootView, id);
      if (tvSendResume == null) {
        break missingId;
      }

      id = R.id.tv_title_job;
      TextView tvTitleJob = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJob == null) {
        break missingId;
      }

      id = R.id.tv_to_chat;
      // Last lookup; reaching the return means all twenty-six IDs were found beneath the root.
      TextView tvToChat = ViewBindings.findChildViewById(rootView, id);
      if (tvToChat == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found, so a root of the wrong type
      // is reported only when all IDs are present.
      return new ActivityJobDetailsBinding((CoordinatorLayout) rootView, appbarLayout, clManager,
          clTitle, ivBack, ivCompanyAvatar, ivManagerArrow, ivManagerAvatar, ivShare, nsl,
          rvAuthTag, rvCompanyTag, rvJobTag, rvSkillTag, toolbar, tvCompanyInfoTitle, tvCompanyName,
          tvCompanyTag, tvJob, tvJobDesc, tvManagerJob, tvManagerName, tvOfficeAddress, tvSalary,
          tvSendResume, tvTitleJob, tvToChat);
    }
    // Builds a name of the form package:id/entry, such as one ending in id/tv_salary when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces directly at the inflate or bind call for this screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

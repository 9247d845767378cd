/*
 * Binds the views of the activity_space_preview layout to typed final fields; the layout is a
 * CoordinatorLayout holding an app bar, a toolbar, a list and a loading animation. inflate builds
 * the tree and calls bind, which looks up each required child by id in a fixed order and then
 * creates the binding through the private constructor. The included page_no_data layout is not
 * stored as a plain view but wrapped in its own PageNoDataBinding, so its inner views are reached
 * through that nested object. A binding exists only when every lookup succeeds; the first missing
 * id ends binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ActivitySpacePreviewBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to CoordinatorLayout; getRoot returns it, and unlike the
   * other fields it comes from no id lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clTitleSpace;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PendantImageView ivTitleAvatar;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ConstraintLayout llSpaceInfo;

  /**
   * Nested binding for the included layout rather than a view, built from the view found under
   * page_no_data.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpaceIntro;

  @NonNull
  public final TextView tvTitleJoin;

  @NonNull
  public final TextView tvTitleMember;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private so a binding is only produced by bind after all seventeen child lookups have
   * succeeded; it stores the references without further checks.
   */
  private ActivitySpacePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clTitleSpace,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull PendantImageView ivTitleAvatar, @NonNull LottieAnimationView lavLoading,
      @NonNull ConstraintLayout llSpaceInfo, @NonNull PageNoDataBinding pageNoData,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvJoin,
      @NonNull TextView tvMember, @NonNull TextView tvName, @NonNull TextView tvSpaceIntro,
      @NonNull TextView tvTitleJoin, @NonNull TextView tvTitleMember,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clTitleSpace = clTitleSpace;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivTitleAvatar = ivTitleAvatar;
    this.lavLoading = lavLoading;
    this.llSpaceInfo = llSpaceInfo;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvJoin = tvJoin;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvSpaceIntro = tvSpaceIntro;
    this.tvTitleJoin = tvTitleJoin;
    this.tvTitleMember = tvTitleMember;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still given to the inflater so the root's layout params match that container.
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs,
    // and the optional attach happens separately.
    View root = inflater.inflate(R.layout.activity_space_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpacePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_title_space;
      ConstraintLayout clTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (clTitleSpace == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_avatar;
      PendantImageView ivTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAvatar == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_space_info;
      ConstraintLayout llSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceInfo == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      // Looked up as a plain View and checked only for presence before it is handed to the nested
      // binding below.
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by PageNoDataBinding.bind is
      // raised ahead of the check for recycler_view and the later ids.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_space_intro;
      TextView tvSpaceIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceIntro == null) {
        break missingId;
      }

      id = R.id.tv_title_join;
      TextView tvTitleJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJoin == null) {
        break missingId;
      }

      id = R.id.tv_title_member;
      TextView tvTitleMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMember == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new ActivitySpacePreviewBinding((CoordinatorLayout) rootView, appbarLayout,
          clTitleSpace, ivAvatar, ivBack, ivTitleAvatar, lavLoading, llSpaceInfo,
          binding_pageNoData, recyclerView, toolbar, tvJoin, tvMember, tvName, tvSpaceIntro,
          tvTitleJoin, tvTitleMember, tvTitleName);
    }
    // Reached only after a break; getResourceName maps the numeric id to its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

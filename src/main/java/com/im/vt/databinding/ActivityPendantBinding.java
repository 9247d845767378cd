/*
 * Binds activity_pendant to typed references for its ConstraintLayout root and thirteen children.
 * These include a PendantImageView avatar, a RecyclerView inside a SmartRefreshLayout, a status
 * bar view, a title layout and several text views. Both inflate overloads pass the inflated root
 * to bind. bind looks each child up in a fixed order and constructs the binding only when all
 * thirteen are present. Otherwise it throws a NullPointerException naming the first ID it could
 * not find, so an instance never holds a null reference.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPendantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FrameLayout flAction;

  /**
   * Typed to the custom PendantImageView. Because the generic lookup casts at this assignment, the
   * iv_avatar view in the layout must be that class, or bind throws ClassCastException.
   */
  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container and recyclerView are held as separate references, so callers can drive
   * refreshing and list content independently.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVpassInfo;

  @NonNull
  public final TextView tvVpassTip;

  private ActivityPendantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull FrameLayout flAction,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivBack, @NonNull TextView pageNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBar, @NonNull RelativeLayout titleLayout, @NonNull TextView tvAction,
      @NonNull TextView tvUserName, @NonNull TextView tvVpassInfo, @NonNull TextView tvVpassTip) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.flAction = flAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvAction = tvAction;
    this.tvUserName = tvUserName;
    this.tvVpassInfo = tvVpassInfo;
    this.tvVpassTip = tvVpassTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendantBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent; a caller such as an activity sets it as content
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only, because attach is always false
    // here. The explicit addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The thirteen lookups run top to bottom, and the first null exits with id holding that ID.
    // For example, if recycler_view is absent while the five IDs before it exist, the message
    // names recycler_view, and refreshLayout through tv_vpass_tip are never searched.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.fl_action;
      FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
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

      id = R.id.page_no_data;
      TextView pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vpass_info;
      TextView tvVpassInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVpassInfo == null) {
        break missingId;
      }

      id = R.id.tv_vpass_tip;
      TextView tvVpassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVpassTip == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires a ConstraintLayout root, or
      // it throws ClassCastException.
      return new ActivityPendantBinding((ConstraintLayout) rootView, clUserInfo, flAction, ivAvatar,
          ivBack, pageNoData, recyclerView, refreshLayout, statusBar, titleLayout, tvAction,
          tvUserName, tvVpassInfo, tvVpassTip);
    }
    // Resolves the ID left by the break into its resource name, so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

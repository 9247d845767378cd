/*
 * Binds the activity_room_blog layout: a loading animation, a refresh container, an empty-data
 * page, a title, a list and three more views become typed final fields. Inflating goes through
 * bind, which resolves the eight ids in a fixed order and throws on the first one it cannot find,
 * so a binding either holds every view or is never created.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the activity_room_blog layout.
 */
public final class ActivityRoomBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * pageNoData, ivPublish, ivBack and ivSetting are typed as View, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final View pageNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View ivPublish;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivSetting;

  private ActivityRoomBlogBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lavLoading, @NonNull SmartRefreshLayout refreshLayout, @NonNull View pageNoData, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView, @NonNull View ivPublish, @NonNull View ivBack, @NonNull View ivSetting) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.refreshLayout = refreshLayout;
    this.pageNoData = pageNoData;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.ivPublish = ivPublish;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; attaching happens through addView below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBlogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // Lookups run in this order; reordering them changes which id is reported for a layout with
      // several missing views.
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      View ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      View ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // All eight views were found; the cast assumes the layout's root is a LinearLayout.
      return new ActivityRoomBlogBinding((LinearLayout) rootView, lavLoading, refreshLayout, pageNoData, tvTitle, recyclerView, ivPublish, ivBack, ivSetting);
    }
    // getResourceName turns the stored int back into a package:type/entry name; for example, a
    // layout lacking recycler_view but having the four earlier ids gives a message ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

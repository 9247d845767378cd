/*
 * Binds the fragment_vlog_list layout. bind finds a Lottie loading view, a RecyclerView, a
 * SmartRefreshLayout and two included sub-layouts under the FrameLayout root, and wraps each
 * sub-layout in its own binding class. Both inflate overloads funnel into bind, which builds the
 * instance or throws NullPointerException naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVlogListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Wraps the included page_no_auth view, so its own children are reached through this nested
   * binding rather than through fields here.
   */
  @NonNull
  public final PageVlogNoAuthBinding pageNoAuth;

  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentVlogListBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull PageVlogNoAuthBinding pageNoAuth,
      @NonNull PageNoDataBinding pageNoData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.pageNoAuth = pageNoAuth;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always sees the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_vlog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_auth;
      // Looked up as a plain View because handling the included layout's root type is left to
      // PageVlogNoAuthBinding.bind, which receives it next.
      View pageNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (pageNoAuth == null) {
        break missingId;
      }
      // Runs the nested bind as soon as the include is found. Any failure inside the included
      // layout therefore comes out of this call before the remaining lookups here run.
      PageVlogNoAuthBinding binding_pageNoAuth = PageVlogNoAuthBinding.bind(pageNoAuth);

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Built here because the constructor takes the nested binding, not the raw included view.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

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

      return new FragmentVlogListBinding((FrameLayout) rootView, lavLoading, binding_pageNoAuth,
          binding_pageNoData, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

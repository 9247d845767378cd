/*
 * Holds typed references into the fragment_nft_list layout: a Lottie loading animation, a
 * SmartRefreshLayout, a RecyclerView and two included pages, each stored as its own binding rather
 * than as a raw View. The inflate overloads build the view tree and pass it to bind. bind resolves
 * each id in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find.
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

public final class FragmentNftListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final PageVlogNoAuthBinding pageNoAuth;

  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNftListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters; the
    // explicit addView below then does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNftListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run as lav_loading, page_no_auth, page_no_data, recycler_view, refreshLayout; the
    // first absent id breaks out, and the ids after it are never checked.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_auth;
      View pageNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (pageNoAuth == null) {
        break missingId;
      }
      // The included page is found as a plain View and wrapped here, before page_no_data is looked
      // up, so any exception from PageVlogNoAuthBinding.bind propagates out of this method ahead
      // of the later checks.
      PageVlogNoAuthBinding binding_pageNoAuth = PageVlogNoAuthBinding.bind(pageNoAuth);

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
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

      // The root must be a FrameLayout for this cast; the constructor receives the two nested
      // bindings, not the views they wrap.
      return new FragmentNftListBinding((FrameLayout) rootView, lavLoading, binding_pageNoAuth,
          binding_pageNoData, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the subscription list layout to its loading animation, its page_no_data include, a
 * RecyclerView and a SmartRefreshLayout. bind finds each id under the LinearLayout root. The
 * page_no_data view is wrapped in its own PageNoDataBinding before the remaining lookups, so the
 * nested binding already exists when the outer one is built. A missing id throws a
 * NullPointerException naming it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubscriptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Holds a nested binding for the included page_no_data layout rather than a bare View.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivitySubscriptionListBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull PageNoDataBinding pageNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // PageNoDataBinding.bind runs before recycler_view is looked up. Any exception it raises for
      // the include's own views therefore comes before a missing recycler_view or refreshLayout
      // would be reported.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is refreshLayout, in camel case unlike the other snake_case ids, so the layout
      // must declare it with exactly that spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivitySubscriptionListBinding((LinearLayout) rootView, lavLoading,
          binding_pageNoData, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_withdrawal_history layout, whose root is a LinearLayout, to a Lottie
 * animation view, a RecyclerView, a SmartRefreshLayout, and a nested binding for the view found
 * under page_no_data. inflate builds the tree and calls bind. bind resolves the children by id in
 * order, wraps the page_no_data view with PageNoDataBinding.bind, and throws naming the first
 * missing id if any lookup fails.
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

public final class ActivityWithdrawalHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Holds a nested binding rather than a view; it is built in bind from the view found under
   * R.id.page_no_data.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityWithdrawalHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWithdrawalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the first view that was not
    // found.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      // Looked up as a plain View because it is wrapped in its own binding type just below.
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Built as soon as the page_no_data view is found, before the remaining lookups. If a later
      // lookup fails, this nested binding is discarded with everything else.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the layout must declare it exactly as
      // refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws here.
      return new ActivityWithdrawalHistoryBinding((LinearLayout) rootView, lavLoading,
          binding_pageNoData, recyclerView, refreshLayout);
    }
    // Resolves the missing id to its resource name and throws instead of returning an incomplete
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

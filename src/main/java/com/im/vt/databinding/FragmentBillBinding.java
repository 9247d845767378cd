/*
 * Wraps the fragment_bill layout, whose root is itself the pull-to-refresh container holding a
 * list, a loading animation and a no-data page. The inflate methods create that root and pass it
 * to bind, which finds each child by id before the private constructor stores them.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView billRv;

  @NonNull
  public final LottieAnimationView loadingLav;

  /**
   * A nested binding for the no-data page, not a View.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  /**
   * The same object getRoot returns, kept under its own name for callers.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentBillBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView billRv,
      @NonNull LottieAnimationView loadingLav, @NonNull PageNoDataBinding pageNoData,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.billRv = billRv;
    this.loadingLav = loadingLav;
    this.pageNoData = pageNoData;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.bill_rv;
      RecyclerView billRv = ViewBindings.findChildViewById(rootView, id);
      if (billRv == null) {
        break missingId;
      }

      id = R.id.loading_lav;
      LottieAnimationView loadingLav = ViewBindings.findChildViewById(rootView, id);
      if (loadingLav == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Wrapped only after the null check; whatever PageNoDataBinding.bind checks in turn lies in
      // that class.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      // The refresh layout is the root view itself.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Both arguments are the cast root; a root of any other type throws ClassCastException, not
      // the missing-view NPE below.
      return new FragmentBillBinding((SmartRefreshLayout) rootView, billRv, loadingLav,
          binding_pageNoData, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

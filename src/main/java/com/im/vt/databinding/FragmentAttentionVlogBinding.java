/*
 * Wraps the fragment_attention_vlog layout so callers reach its refresh button, loading animation,
 * no-data page, refresh layout and pager through typed fields. Both inflate methods create the
 * root view and pass it to bind. bind resolves every child by id before it calls the private
 * constructor, so an instance exists only when all five were found; otherwise it throws with the
 * id of the missing view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAttentionVlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnRefresh;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * A nested binding for the no-data page rather than a bare View, so its children are reached
   * through it.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAttentionVlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnRefresh, @NonNull LottieAnimationView lavLoading,
      @NonNull PageNoDataBinding pageNoData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lavLoading = lavLoading;
    this.pageNoData = pageNoData;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionVlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout params, and the flag is
    // honoured by addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attention_vlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionVlogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step sets id before its lookup, so if several children are missing the first in this
    // order is named; e.g. btn_refresh found but lav_loading absent leaves id as R.id.lav_loading
    // and skips later lookups.
    missingId: {
      id = R.id.btn_refresh;
      ShapeButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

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
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the NPE below.
      return new FragmentAttentionVlogBinding((ConstraintLayout) rootView, btnRefresh, lavLoading,
          binding_pageNoData, refreshLayout, viewPager);
    }
    // getResourceName maps the int id back to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

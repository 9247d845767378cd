/*
 * Binds the fragment_public_space layout, rooted in a LinearLayout, to typed fields, including a
 * nested PageNoDataBinding for its page_no_data child. Both inflate overloads create the view tree
 * and pass it to bind, which checks every required id in a fixed order and throws on the first one
 * missing, so a returned instance holds only non-null views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPublicSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * A binding wrapping the page_no_data child rather than the view itself; its inner views are
   * reached through this object.
   */
  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSpaceClassify;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this, after every lookup has succeeded; no checks are repeated here.
   */
  private FragmentPublicSpaceBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
      @NonNull LottieAnimationView lavLoading, @NonNull ConstraintLayout llTitle,
      @NonNull PageNoDataBinding pageNoData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSpaceClassify,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lavLoading = lavLoading;
    this.llTitle = llTitle;
    this.pageNoData = pageNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvSpaceClassify = rvSpaceClassify;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPublicSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_public_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the code after the block can name the one that failed.
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.page_no_data;
      // Found as a plain View first so that a missing page_no_data is reported under its own id
      // before the nested binding is built.
      View pageNoData = ViewBindings.findChildViewById(rootView, id);
      if (pageNoData == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves this method at once, before the ids below
      // are checked.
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

      id = R.id.rv_space_classify;
      RecyclerView rvSpaceClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvSpaceClassify == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, even though all
      // lookups passed.
      return new FragmentPublicSpaceBinding((LinearLayout) rootView, etSearch, lavLoading, llTitle,
          binding_pageNoData, recyclerView, refreshLayout, rvSpaceClassify, tvRecommendTitle,
          tvSearch);
    }
    // Example: if only tv_search is missing, every earlier lookup succeeds, id equals
    // R.id.tv_search, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

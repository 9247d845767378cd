/*
 * Binds the fan list layout, whose root is a SmartRefreshLayout. inflate creates the tree from
 * R.layout.fragment_fan_list and passes it to bind. bind finds the no-data page, the recycler and
 * the total text by ID, and keeps the root as both the root and the refresh layout. If any child
 * is missing, binding stops with a NullPointerException naming its resource ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFanListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final PageNoDataBinding pageNoData;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the same object as the root returned by getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView totalTv;

  private FragmentFanListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull PageNoDataBinding pageNoData, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.pageNoData = pageNoData;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so a true value needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_fan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View pageNoData = ViewBindings.findChildViewById(rootView, R.id.page_no_data);
      if (pageNoData == null) {
        id = R.id.page_no_data;
        break missingId;
      }
      // The no-data page is bound as a nested binding before the recycler is checked, so a missing
      // recycler is only reported after this step succeeds.
      PageNoDataBinding binding_pageNoData = PageNoDataBinding.bind(pageNoData);

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      // This is not looked up, because the refresh layout is the root itself. The root must be a
      // SmartRefreshLayout, or this cast throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // This is checked last, so it is named only when the page and the recycler were both found.
      TextView totalTv = ViewBindings.findChildViewById(rootView, R.id.total_tv);
      if (totalTv == null) {
        id = R.id.total_tv;
        break missingId;
      }
      return new FragmentFanListBinding((SmartRefreshLayout) rootView, binding_pageNoData, recycler,
          refreshLayout, totalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

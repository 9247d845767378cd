/*
 * Binds the layout activity_redpaper_detail, a RelativeLayout root holding an EasyRecyclerView and
 * a SmartRefreshLayout. The inflate overloads build the layout and pass it to bind. bind finds
 * both views by id and throws NullPointerException naming the first one absent, so a returned
 * binding always has both fields set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedpaperDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityRedpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached separately below so that bind
    // receives the layout root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_redpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpaperDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.recycler;
      // The assignment casts the found view to EasyRecyclerView, so a view of another class under
      // this id throws ClassCastException rather than leaving the field unset.
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails here.
      return new ActivityRedpaperDetailBinding((RelativeLayout) rootView, recycler, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

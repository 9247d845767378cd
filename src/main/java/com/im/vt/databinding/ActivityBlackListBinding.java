/*
 * Binds the black-list layout. inflate builds R.layout.activity_black_list, and bind finds four
 * views under a ConstraintLayout root in the order drop_view, index_list, recycler,
 * search_view_container, then hands them to the private constructor. A missing view stops the
 * chain with a NullPointerException naming its id.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class ActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Typed as plain View, so callers get no container-specific methods without a cast.
   */
  @NonNull
  public final View searchViewContainer;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ActivityBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropView dropView, @NonNull IndexView indexList,
      @NonNull EasyRecyclerView recycler, @NonNull View searchViewContainer) {
    this.rootView = rootView;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view itself; attaching here would have
    // returned parent instead.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks stop at the first absent view: if index_list and recycler are both missing, only
    // index_list is reported.
    missingId: {
      id = R.id.drop_view;
      DropView dropView = ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.index_list;
      IndexView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      View searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a ConstraintLayout.
      return new ActivityBlackListBinding((ConstraintLayout) rootView, dropView, indexList,
          recycler, searchViewContainer);
    }
    // id holds the id of the failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

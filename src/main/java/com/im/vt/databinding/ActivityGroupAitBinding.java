/*
 * Gives typed access to the six required child views of the activity_group_ait layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by ID and stops at the first one that is absent, throwing with that view's
 * resource name. bind can also be called directly on a view that is already inflated. The
 * resulting object only holds the references it was built with.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class ActivityGroupAitBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so callers get the top view through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final ClearEditText etContent;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityGroupAitBinding(@NonNull ConstraintLayout rootView, @NonNull DropView dropView,
      @NonNull ClearEditText etContent, @NonNull IndexView indexList, @NonNull ImageView ivSearch,
      @NonNull EasyRecyclerView recycler, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.dropView = dropView;
    this.etContent = etContent;
    this.indexList = indexList;
    this.ivSearch = ivSearch;
    this.recycler = recycler;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below so that bind
    // always receives the layout's own root, not the parent that inflate would return when
    // attaching. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_group_ait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break, id names the missing view. Lookups
    // run in the order shown, and only the first absent view is reported.
    missingId: {
      id = R.id.drop_view;
      DropView dropView = ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.et_content;
      ClearEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.index_list;
      IndexView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGroupAitBinding((ConstraintLayout) rootView, dropView, etContent,
          indexList, ivSearch, recycler, searchBar);
    }
    // Example: if et_content is absent, drop_view is found first, id still holds R.id.et_content
    // at the break, and the message ends with a name of the form com.im.vt:id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the search list screen. That screen has a category bar, a
 * results list, a tip label, a status bar view and an embedded search bar. The inflate methods
 * build the tree from R.layout.activity_search_list and pass it to bind. bind finds nine children
 * by id in order and builds a holder, or throws naming the first id it could not find. The search
 * bar is different from the others: its found view is handed to WidgetCommonSearchBarBinding.bind,
 * and the holder keeps that nested binding instead of the raw view.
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

import com.im.vt.R;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout classifySearch;

  @NonNull
  public final TextView dateSearch;

  @NonNull
  public final TextView fileSearch;

  @NonNull
  public final TextView linkSearch;

  @NonNull
  public final TextView picSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView searchTips;

  /**
   * Holds a nested binding for the search bar, not the view itself. The bar's own children are
   * reached through this object.
   */
  @NonNull
  public final WidgetCommonSearchBarBinding searchView;

  /**
   * Typed as a plain View, so any view class with the status_bar id is accepted.
   */
  @NonNull
  public final View statusBar;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private ActivitySearchListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout classifySearch, @NonNull TextView dateSearch,
      @NonNull TextView fileSearch, @NonNull TextView linkSearch, @NonNull TextView picSearch,
      @NonNull RecyclerView recycler, @NonNull TextView searchTips,
      @NonNull WidgetCommonSearchBarBinding searchView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.classifySearch = classifySearch;
    this.dateSearch = dateSearch;
    this.fileSearch = fileSearch;
    this.linkSearch = linkSearch;
    this.picSearch = picSearch;
    this.recycler = recycler;
    this.searchTips = searchTips;
    this.searchView = searchView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent only provides layout params, and attaching happens below
    // when asked.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    // Setting attachToParent to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Each lookup first stores its id in id, so a break leaves the absent view's id there. Checks
    // run from classify_search to status_bar, and only the first absent view is reported.
    missingId: {
      id = R.id.classify_search;
      ConstraintLayout classifySearch = ViewBindings.findChildViewById(rootView, id);
      if (classifySearch == null) {
        break missingId;
      }

      id = R.id.date_search;
      TextView dateSearch = ViewBindings.findChildViewById(rootView, id);
      if (dateSearch == null) {
        break missingId;
      }

      id = R.id.file_search;
      TextView fileSearch = ViewBindings.findChildViewById(rootView, id);
      if (fileSearch == null) {
        break missingId;
      }

      id = R.id.link_search;
      TextView linkSearch = ViewBindings.findChildViewById(rootView, id);
      if (linkSearch == null) {
        break missingId;
      }

      id = R.id.pic_search;
      TextView picSearch = ViewBindings.findChildViewById(rootView, id);
      if (picSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_tips;
      TextView searchTips = ViewBindings.findChildViewById(rootView, id);
      if (searchTips == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Looked up as a plain View because it is only a host for the nested binding built next.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Runs before status_bar is checked. If the search bar's own binding fails, that failure
      // surfaces before any missing status_bar is reported.
      WidgetCommonSearchBarBinding binding_searchView = WidgetCommonSearchBarBinding.bind(searchView);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though every
      // child was found.
      return new ActivitySearchListBinding((LinearLayout) rootView, classifySearch, dateSearch,
          fileSearch, linkSearch, picSearch, recycler, searchTips, binding_searchView, statusBar);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of id, for
    // example a name ending in id/search_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

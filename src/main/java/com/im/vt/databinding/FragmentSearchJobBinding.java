/*
 * Binds fragment_search_job: a LinearLayout root with a RecyclerView and an included search bar
 * exposed as WidgetCommonSearchBarBinding. inflate passes the new tree to bind. bind finds the
 * list first, then the search bar's root view, and wraps that view in its own binding.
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

import com.im.vt.R;

public final class FragmentSearchJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested binding built from the view with id search_view; its inner views are reached through
   * it.
   */
  @NonNull
  public final WidgetCommonSearchBarBinding searchView;

  private FragmentSearchJobBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull WidgetCommonSearchBarBinding searchView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchJobBinding bind(@NonNull View rootView) {
    // Each id is recorded before lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Fetched as a plain View, since only the include's root is needed to build the nested
      // binding.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Anything the nested bind throws propagates out of
      // this method unchanged.
      WidgetCommonSearchBarBinding binding_searchView = WidgetCommonSearchBarBinding.bind(searchView);

      return new FragmentSearchJobBinding((LinearLayout) rootView, recycler, binding_searchView);
    }
    // If recycler is absent, the search view is never looked up, so the message names recycler
    // even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

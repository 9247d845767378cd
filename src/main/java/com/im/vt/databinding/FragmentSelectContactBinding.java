/*
 * Binds fragment_select_contact, a ConstraintLayout root with a DropView, an IndexView, an
 * EasyRecyclerView and an included search bar exposed as IncludeSearchLayoutBinding. inflate
 * creates the tree, and bind resolves drop_view, index_list, recycler and search_bar in that
 * order, wrapping the last in its nested binding. Every field is final and non-null once
 * construction returns.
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

public final class FragmentSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Nested binding for the included search layout; its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  private FragmentSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropView dropView, @NonNull IndexView indexList,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchBar) {
    this.rootView = rootView;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectContactBinding bind(@NonNull View rootView) {
    // Each id is recorded before lookup so a missing view can be named in the error.
    int id;
    // A missing drop_view ends the search at once. index_list, recycler and search_bar are then
    // never looked up, and the message names drop_view.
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

      id = R.id.search_bar;
      // Obtained as a plain View because IncludeSearchLayoutBinding.bind takes the include's root
      // and resolves its own children.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Last step before construction. If the nested bind throws, this method exits without
      // creating a binding.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      // Cast to ConstraintLayout here, so a root of another type throws ClassCastException even
      // though all four children were found.
      return new FragmentSelectContactBinding((ConstraintLayout) rootView, dropView, indexList,
          recycler, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

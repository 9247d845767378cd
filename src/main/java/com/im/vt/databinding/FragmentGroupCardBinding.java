/*
 * Binds the group card layout, whose root is a ConstraintLayout. inflate builds the tree from
 * R.layout.fragment_group_card and passes it to bind. bind finds the recycler and the search bar,
 * and binds the search bar as a nested IncludeSearchLayoutBinding. If a view is missing, binding
 * ends with a NullPointerException naming its resource ID.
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

public final class FragmentGroupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  private FragmentGroupCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. A true attachToParent then calls
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCardBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups record their ID and break to the throw. The recycler is checked first, so it
    // is the one named when both views are missing.
    missingId: {
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      View searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
      if (searchBar == null) {
        id = R.id.search_bar;
        break missingId;
      }
      // The search bar is looked up as a plain View and then wrapped in its own binding.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentGroupCardBinding((ConstraintLayout) rootView, recycler, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

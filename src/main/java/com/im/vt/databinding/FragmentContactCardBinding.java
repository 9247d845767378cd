/*
 * Binds the fragment_contact_card layout, whose ConstraintLayout root holds a DropView, an
 * IndexView, an EasyRecyclerView and an include with id search_bar, wrapped in an
 * IncludeSearchLayoutBinding. The view set matches the contact screen's, but the include is looked
 * up under a different id. inflate creates the tree and hands its root to bind, which resolves
 * every child or throws with the name of the first one missing.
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

public final class FragmentContactCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Binding of the include found under search_bar; its inner views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  /**
   * Only bind constructs instances, so every field is non-null once an object exists.
   */
  private FragmentContactCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropView dropView, @NonNull IndexView indexList, @NonNull EasyRecyclerView recycler,
      @NonNull IncludeSearchLayoutBinding searchBar) {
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
  public static FragmentContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // The first failed lookup breaks out, so later views are not searched. If recycler and
    // search_bar are both missing, only recycler is named.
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
      // The include root is looked up as a View; its type is settled by the nested binding below.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Views inside the include are checked by its own bind, which may throw on its own before
      // this binding is built.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      // Casting requires the layout root to be a ConstraintLayout.
      return new FragmentContactCardBinding((ConstraintLayout) rootView, dropView, indexList,
          recycler, binding_searchBar);
    }
    // At this point id is the one assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout activity_redpaper_groupmembers, a ConstraintLayout root with a select-all row,
 * a drop view, an index view, two recyclers and an included search layout. The inflate overloads
 * build the layout and pass it to bind. bind resolves each id in order and wraps the included
 * search layout in its own IncludeSearchLayoutBinding before constructing this one. Any absent id
 * stops the process with a NullPointerException naming it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class ActivityRedpaperGroupmembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbSelectAll;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final RelativeLayout rlSelectAll;

  /**
   * A nested binding rather than a view; its views are reached through searchBar's own fields, and
   * its root is the view found under search_bar.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  @NonNull
  public final RecyclerView selectRecycler;

  /**
   * Private, so instances come only from bind once all seven children are resolved.
   */
  private ActivityRedpaperGroupmembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbSelectAll, @NonNull DropView dropView, @NonNull IndexView indexList,
      @NonNull EasyRecyclerView recycler, @NonNull RelativeLayout rlSelectAll,
      @NonNull IncludeSearchLayoutBinding searchBar, @NonNull RecyclerView selectRecycler) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.rlSelectAll = rlSelectAll;
    this.searchBar = searchBar;
    this.selectRecycler = selectRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpaperGroupmembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpaperGroupmembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_redpaper_groupmembers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpaperGroupmembersBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are absent. For example, with
      // index_list and select_recycler both missing, the exception names index_list.
      id = R.id.cb_selectAll;
      ImageView cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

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

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Kept as a plain View because it is only the root of the included layout; the typed wrapper
      // is built from it on the next step.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before the select_recycler lookup, so a failure inside the included layout's own
      // binding surfaces before this method checks select_recycler.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the wrapped search binding, not the raw
      // search_bar view, is what gets stored.
      return new ActivityRedpaperGroupmembersBinding((ConstraintLayout) rootView, cbSelectAll,
          dropView, indexList, recycler, rlSelectAll, binding_searchBar, selectRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

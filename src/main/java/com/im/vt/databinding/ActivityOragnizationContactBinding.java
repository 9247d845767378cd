/*
 * Binds the activity_oragnization_contact layout, a RelativeLayout root with seven required
 * children: a button row, a DropView, an IndexView, an EasyRecyclerView, a search bar and two
 * TextViews. bind looks these up in field order and throws at the first absent id. The search bar
 * is wrapped in an IncludeSearchLayoutBinding rather than kept as a raw view. The two inflate
 * overloads only create the tree and delegate to bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class ActivityOragnizationContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout here, while the same id btnll is a CommonBottomBtnLayout in
   * ActivityOnlyContactSelectMultipleBinding; each binding follows the view types of its own
   * layout.
   */
  @NonNull
  public final LinearLayout btnll;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Nested binding for the view with id search_bar; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBtn;

  /**
   * Private, so the only way to get an instance is bind, after all seven lookups succeed.
   */
  private ActivityOragnizationContactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnll, @NonNull DropView dropView, @NonNull IndexView indexList,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchBar,
      @NonNull TextView tvAdd, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.btnll = btnll;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.searchBar = searchBar;
    this.tvAdd = tvAdd;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOragnizationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOragnizationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the parent serves only for layout params; attaching
    // happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oragnization_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnll, drop_view, index_list, recycler, search_bar, tv_add, tv_btn. If both
   * index_list and tv_btn are missing, for example, the message names index_list.
   */
  @NonNull
  public static ActivityOragnizationContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnll;
      LinearLayout btnll = ViewBindings.findChildViewById(rootView, id);
      if (btnll == null) {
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

      id = R.id.search_bar;
      // Found as a plain View, because typed access to its contents comes from the nested binding.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Built right after its null check and before the remaining lookups, so a failure inside the
      // nested bind surfaces before tv_add and tv_btn are checked.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-RelativeLayout root with every child present
      // ends in ClassCastException.
      return new ActivityOragnizationContactBinding((RelativeLayout) rootView, btnll, dropView,
          indexList, recycler, binding_searchBar, tvAdd, tvBtn);
    }
    // Reached only by a break; id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_new_contact layout: a ConstraintLayout root with a title bar, search box,
 * EasyRecyclerView list, IndexView side index and DropView. Either inflate overload inflates the
 * tree and calls bind, which looks up eleven views in a fixed order before building the binding
 * through the private constructor. Lookups stop at the first absent id, and bind then throws a
 * NullPointerException carrying that id's resource name. The binding keeps only view references,
 * each set once.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class FragmentNewContactBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ImageView nptLookRight;

  /**
   * The lookup casts to EasyRecyclerView, so the layout must use that class for this id.
   */
  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final TextView searchBoxCollapsedHint;

  @NonNull
  public final LinearLayout searchBoxStartSearch;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView searchMagnifyingGlass;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvNameCentre;

  /**
   * Private; only bind calls it, after every view has passed its null check.
   */
  private FragmentNewContactBinding(@NonNull ConstraintLayout rootView, @NonNull DropView dropView,
      @NonNull IndexView indexList, @NonNull ConstraintLayout llTitle,
      @NonNull ImageView nptLookRight, @NonNull EasyRecyclerView recycler,
      @NonNull TextView searchBoxCollapsedHint, @NonNull LinearLayout searchBoxStartSearch,
      @NonNull LinearLayout searchLayout, @NonNull ImageView searchMagnifyingGlass,
      @NonNull View statusBar, @NonNull TextView tvNameCentre) {
    this.rootView = rootView;
    this.dropView = dropView;
    this.indexList = indexList;
    this.llTitle = llTitle;
    this.nptLookRight = nptLookRight;
    this.recycler = recycler;
    this.searchBoxCollapsedHint = searchBoxCollapsedHint;
    this.searchBoxStartSearch = searchBoxStartSearch;
    this.searchLayout = searchLayout;
    this.searchMagnifyingGlass = searchMagnifyingGlass;
    this.statusBar = statusBar;
    this.tvNameCentre = tvNameCentre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind needs, rather than
    // parent. Attaching happens by hand below and needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // A missing drop_view is reported even if later views are also absent, since the search
      // stops here.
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

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.npt_look_right;
      ImageView nptLookRight = ViewBindings.findChildViewById(rootView, id);
      if (nptLookRight == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Like the others, these views are searched below rootView, so they may sit at any depth
      // under the root.
      id = R.id.search_box_collapsed_hint;
      TextView searchBoxCollapsedHint = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxCollapsedHint == null) {
        break missingId;
      }

      id = R.id.search_box_start_search;
      LinearLayout searchBoxStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxStartSearch == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_magnifying_glass;
      ImageView searchMagnifyingGlass = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifyingGlass == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_name_centre;
      TextView tvNameCentre = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCentre == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view error, if the layout root is not a
      // ConstraintLayout.
      return new FragmentNewContactBinding((ConstraintLayout) rootView, dropView, indexList, llTitle,
          nptLookRight, recycler, searchBoxCollapsedHint, searchBoxStartSearch, searchLayout,
          searchMagnifyingGlass, statusBar, tvNameCentre);
    }
    // If, say, only tv_name_centre is absent, ten lookups pass, id holds R.id.tv_name_centre, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the country choice layout: a recycler list, an index view, a drop view and an included
 * search bar, under a constraint layout root. inflate and bind share one path, where bind resolves
 * the four children in order and throws naming the first id it cannot find. The search bar is not
 * kept as a plain view but is wrapped in its own nested binding, so its inner views are reached
 * through the searchBar field.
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

public final class ActivityCountryChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Nested binding for the included search layout, built from the view found under search_bar.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchBar;

  private ActivityCountryChoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCountryChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Checked for null here before the nested bind, so an absent include is reported as
      // search_bar by this method's own exception.
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Views inside the included layout are resolved by IncludeSearchLayoutBinding.bind, so a
      // problem within the include surfaces from that call rather than from this block.
      IncludeSearchLayoutBinding binding_searchBar = IncludeSearchLayoutBinding.bind(searchBar);

      return new ActivityCountryChoiceBinding((ConstraintLayout) rootView, dropView, indexList,
          recycler, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_app_search_list layout: a LinearLayout root holding an EasyRecyclerView and
 * an included search section. inflate builds the tree and hands it to bind. bind checks the
 * recycler first, then finds the include's root view and binds it through
 * IncludeSearchLayoutBinding, so the nested binding's own checks run after this file's checks. A
 * failure at either level throws before any binding is returned.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityAppSearchListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * A nested binding rather than a view; its children are reached through it, e.g.
   * searchLayout.getRoot() for the included root.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  private ActivityAppSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachment happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSearchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Looks up the include's root by the id set on the include, typed as a plain View because
      // its concrete type belongs to the nested layout.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Delegates to the nested bind, which throws its own missing-view error if one of the
      // included layout's children is absent.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      return new ActivityAppSearchListBinding((LinearLayout) rootView, recycler, binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

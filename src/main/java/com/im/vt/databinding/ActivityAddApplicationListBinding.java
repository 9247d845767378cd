/*
 * Binds the add-application list screen, exposing its recycler view and a nested binding for the
 * included search bar. Inflating funnels into bind, which finds the recycler and the include root
 * by ID, then delegates to IncludeAppSearchLayoutBinding.bind for the search bar's own children,
 * so a missing view at either level throws.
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

public final class ActivityAddApplicationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * A nested binding rather than a plain view: the search bar's children are reached through this
   * object.
   */
  @NonNull
  public final IncludeAppSearchLayoutBinding searchLayout;

  private ActivityAddApplicationListBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeAppSearchLayoutBinding searchLayout) {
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
  public static ActivityAddApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApplicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_application_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplicationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Found as a plain View because it is the root of an included layout; its children are
      // resolved by the nested bind call below.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Runs the included layout's own checks, so a view missing inside the search bar throws from
      // that bind with its own message, not from this method's missingId block.
      IncludeAppSearchLayoutBinding binding_searchLayout = IncludeAppSearchLayoutBinding.bind(searchLayout);

      // Reached only after both the recycler and the whole search bar have been resolved.
      return new ActivityAddApplicationListBinding((LinearLayout) rootView, recycler,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

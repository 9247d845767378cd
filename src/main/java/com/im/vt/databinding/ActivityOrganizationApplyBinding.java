/*
 * Wraps the views of the activity_organization_apply layout in a typed holder. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by id and either returns a
 * holder with every reference filled or throws. The search area is an included layout, so bind
 * stores it as an IncludeSearchLayoutBinding rather than as the raw view.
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

public final class ActivityOrganizationApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  private ActivityOrganizationApplyBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOrganizationApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // left to the explicit addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and id always holds the last id tried, so a break reports the first
    // missing view; with recycler present but search_layout absent, the message names
    // search_layout.
    missingId: {
      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityOrganizationApplyBinding((LinearLayout) rootView, recycler,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

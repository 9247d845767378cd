/*
 * Binds the external contacts list layout. inflate builds the view tree from
 * R.layout.fragment_external_contacts_list and hands it to bind, which can also take a view
 * inflated elsewhere. bind looks up a recycler and a nested search layout by ID and wraps them
 * together with the LinearLayout root. If a child view is missing, bind throws a
 * NullPointerException naming its resource ID, so callers never get a half-filled binding.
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

/**
 * 外部联系人列表
 */
public final class FragmentExternalContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  private FragmentExternalContactsListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentExternalContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_external_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalContactsListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block to the throw below. Checks run
    // in order, so if both views are missing the message names the recycler.
    missingId: {
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      View searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }
      // The included search layout gets its own binding, built from the view that was found.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new FragmentExternalContactsListBinding((LinearLayout) rootView, recycler,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

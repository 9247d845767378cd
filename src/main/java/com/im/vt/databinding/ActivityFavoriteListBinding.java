/*
 * Wraps the activity_favorite_list layout, giving typed access to an EasyRecyclerView and a plain
 * RecyclerView inside a LinearLayout root. Both inflate overloads build the tree and hand it to
 * bind. bind resolves the two lists by id and constructs the binding only if both exist. Adapters
 * and layout managers are left to the caller.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final RecyclerView rvTypes;

  private ActivityFavoriteListBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView recycler, @NonNull RecyclerView rvTypes) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.rvTypes = rvTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand, so bind receives the LinearLayout. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // recycler is checked before rv_types, so when both are missing the message names recycler.
    missingId: {
      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      return new ActivityFavoriteListBinding((LinearLayout) rootView, recycler, rvTypes);
    }
    // id holds whichever lookup failed, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

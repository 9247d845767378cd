/*
 * Binds the item_memorandum_vp_bottom layout, a RelativeLayout whose single required child is a
 * RecyclerView. The inflate overloads build the tree and call bind. bind checks for that
 * RecyclerView and either wraps it with the root or throws, naming its ID. Callers then set an
 * adapter or layout manager on rvMemorandumBottom through the binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMemorandumVpBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMemorandumBottom;

  private ItemMemorandumVpBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMemorandumBottom) {
    this.rootView = rootView;
    this.rvMemorandumBottom = rvMemorandumBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemorandumVpBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemorandumVpBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the root itself is returned. Attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.item_memorandum_vp_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemorandumVpBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.rv_memorandum_bottom;
      // If rv_memorandum_bottom resolves to a view that is not a RecyclerView, the assignment
      // throws a ClassCastException rather than reaching the null path.
      RecyclerView rvMemorandumBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvMemorandumBottom == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a RelativeLayout.
      return new ItemMemorandumVpBottomBinding((RelativeLayout) rootView, rvMemorandumBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

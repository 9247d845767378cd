/*
 * Binds the item_organization_set_header layout, a LinearLayout root with one required child
 * LinearLayout whose id is item. The inflate overloads inflate the layout and call bind, which
 * returns a binding only when that child is present.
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

import com.im.vt.R;

public final class ItemOrganizationSetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  private ItemOrganizationSetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationSetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationSetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organization_set_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationSetHeaderBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their descendants, not the root itself.
    // An item id placed on the root would therefore not be found, and this method would throw.
    LinearLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new ItemOrganizationSetHeaderBinding((LinearLayout) rootView, item);
  }
}

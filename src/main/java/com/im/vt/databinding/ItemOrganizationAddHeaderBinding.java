/*
 * Wraps the inflated item_organization_add_header layout and keeps typed references to its root
 * LinearLayout, the child LinearLayout with id item and the OptionItemView with id item_add.
 * Callers either use one of the two inflate overloads, which both end in bind, or pass an existing
 * view straight to bind. bind resolves each child by id and throws if one is absent, so a returned
 * binding has every field filled.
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

import com.common.component.view.OptionItemView;
import com.im.vt.R;

public final class ItemOrganizationAddHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final OptionItemView itemAdd;

  private ItemOrganizationAddHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull OptionItemView itemAdd) {
    this.rootView = rootView;
    this.item = item;
    this.itemAdd = itemAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationAddHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationAddHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so the parent still
    // supplies layout params while this method decides whether to attach. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_organization_add_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationAddHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup record its id and jump to one shared throw.
    // Reaching the return means both lookups succeeded.
    missingId: {
      LinearLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }
      OptionItemView itemAdd = ViewBindings.findChildViewById(rootView, R.id.item_add);
      if (itemAdd == null) {
        id = R.id.item_add;
        break missingId;
      }
      return new ItemOrganizationAddHeaderBinding((LinearLayout) rootView, item, itemAdd);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

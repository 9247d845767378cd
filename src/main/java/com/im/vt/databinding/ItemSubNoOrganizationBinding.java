/*
 * Binds the item_sub_no_organization layout: a LinearLayout root containing an AppCompatImageView
 * named del, an inner LinearLayout named item, and an OptionItemView named itemInvite. inflate
 * builds the tree and bind resolves the three children in that order, throwing a
 * NullPointerException that names the first missing ID. Every instance comes out of bind, so all
 * three fields are set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.OptionItemView;
import com.im.vt.R;

public final class ItemSubNoOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView del;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final OptionItemView itemInvite;

  /**
   * Private; bind is the only caller, after all three lookups have returned non-null views.
   */
  private ItemSubNoOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView del, @NonNull LinearLayout item,
      @NonNull OptionItemView itemInvite) {
    this.rootView = rootView;
    this.del = del;
    this.item = item;
    this.itemInvite = itemInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubNoOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubNoOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; when attachToParent is true, the parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_sub_no_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubNoOrganizationBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.del;
      AppCompatImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      // item is a LinearLayout distinct from the root, found by its own ID beneath the root rather
      // than being the root itself.
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_invite;
      OptionItemView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all three
      // children were found.
      return new ItemSubNoOrganizationBinding((LinearLayout) rootView, del, item, itemInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

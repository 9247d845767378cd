/*
 * Binds the item_organization_office_select row layout: a LinearLayout root, also exposed as
 * itemCl, with an AppCompatImageView item_iv and a TextView tv_name. inflate inflates without
 * attaching, optionally adds the row to the parent, then calls bind. bind checks item_iv before
 * tv_name and throws on the first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemOrganizationOfficeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final AppCompatImageView itemIv;

  @NonNull
  public final TextView tvName;

  private ItemOrganizationOfficeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCl, @NonNull AppCompatImageView itemIv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationOfficeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationOfficeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organization_office_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationOfficeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemCl is the root itself, cast rather than looked up, so it always equals rootView and is
      // never the id reported as missing.
      LinearLayout itemCl = (LinearLayout) rootView;
      // Here item_iv is typed as AppCompatImageView, while the contact row types its item_iv as
      // HeadImageView. The assignment holds only if this layout's view is of the declared type.
      AppCompatImageView itemIv = ViewBindings.findChildViewById(rootView, R.id.item_iv);
      if (itemIv == null) {
        id = R.id.item_iv;
        break missingId;
      }
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      return new ItemOrganizationOfficeSelectBinding((LinearLayout) rootView, itemCl, itemIv, tvName);
    }
    // Runs only after a break and turns the recorded id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_organization_pre_add row layout, keeping the root LinearLayout (also exposed as
 * itemCl) and two TextViews, tv_info and tv_title. The inflate overloads inflate the layout and
 * delegate to bind. bind checks tv_info and then tv_title, and throws naming the first id it
 * cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemOrganizationPreAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemCl is the same object as rootView, because bind fills both fields from the one root view.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemOrganizationPreAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCl, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationPreAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationPreAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView fails on the null
    // parent.
    View root = inflater.inflate(R.layout.item_organization_pre_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationPreAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout itemCl = (LinearLayout) rootView;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tv_info);
      if (tvInfo == null) {
        id = R.id.tv_info;
        break missingId;
      }
      // If both text views are missing, only tv_info is reported, because its check runs first.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ItemOrganizationPreAddBinding((LinearLayout) rootView, itemCl, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

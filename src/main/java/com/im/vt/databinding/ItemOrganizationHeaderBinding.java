/*
 * Binds the item_organization_header layout, exposing three CommonOptionLayout rows, a
 * CompanyHeaderLayout and a nested HLineBinding for the divider with id item_new_line. bind checks
 * the children in declaration order. When the divider view is found, it is bound through
 * HLineBinding.bind before the remaining lookups run. Any missing id aborts with a
 * NullPointerException that names it, so a returned binding has all five fields set.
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
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.CompanyHeaderLayout;

public final class ItemOrganizationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout itemGroup;

  @NonNull
  public final CommonOptionLayout itemNew;

  /**
   * This field holds a nested binding rather than a bare view, so the divider's own root and
   * children are reached through this object.
   */
  @NonNull
  public final HLineBinding itemNewLine;

  @NonNull
  public final CommonOptionLayout itemOrganization;

  @NonNull
  public final CompanyHeaderLayout llUserInfo;

  private ItemOrganizationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout itemGroup, @NonNull CommonOptionLayout itemNew,
      @NonNull HLineBinding itemNewLine, @NonNull CommonOptionLayout itemOrganization,
      @NonNull CompanyHeaderLayout llUserInfo) {
    this.rootView = rootView;
    this.itemGroup = itemGroup;
    this.itemNew = itemNew;
    this.itemNewLine = itemNewLine;
    this.itemOrganization = itemOrganization;
    this.llUserInfo = llUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organization_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CommonOptionLayout itemGroup = ViewBindings.findChildViewById(rootView, R.id.item_group);
      if (itemGroup == null) {
        id = R.id.item_group;
        break missingId;
      }
      CommonOptionLayout itemNew = ViewBindings.findChildViewById(rootView, R.id.item_new);
      if (itemNew == null) {
        id = R.id.item_new;
        break missingId;
      }
      // The divider is first found as a plain View so that the null check can report item_new_line
      // itself before its own binding is built.
      View itemNewLine = ViewBindings.findChildViewById(rootView, R.id.item_new_line);
      if (itemNewLine == null) {
        id = R.id.item_new_line;
        break missingId;
      }
      // The divider is bound in the middle of the lookup sequence, before item_organization and
      // ll_user_info are checked.
      HLineBinding binditemNewLine = HLineBinding.bind(itemNewLine);
      CommonOptionLayout itemOrganization = ViewBindings.findChildViewById(rootView, R.id.item_organization);
      if (itemOrganization == null) {
        id = R.id.item_organization;
        break missingId;
      }
      CompanyHeaderLayout llUserInfo = ViewBindings.findChildViewById(rootView, R.id.ll_user_info);
      if (llUserInfo == null) {
        id = R.id.ll_user_info;
        break missingId;
      }
      return new ItemOrganizationHeaderBinding((LinearLayout) rootView, itemGroup, itemNew,
          binditemNewLine, itemOrganization, llUserInfo);
    }
    // id is assigned on every path that reaches here. The resolved resource name makes the message
    // point at the exact view missing from the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

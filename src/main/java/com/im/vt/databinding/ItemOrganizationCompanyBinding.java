/*
 * Wraps the item_organization_company layout, whose root is itself a CompanyHeaderLayout. The
 * binding therefore exposes that one view twice, as the root and as llUserInfo. The inflate
 * overloads inflate the layout and hand it to bind, which only casts the root and looks up no
 * children.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.ui.view.CompanyHeaderLayout;

public final class ItemOrganizationCompanyBinding implements ViewBinding {
  @NonNull
  private final CompanyHeaderLayout rootView;

  @NonNull
  public final CompanyHeaderLayout llUserInfo;

  private ItemOrganizationCompanyBinding(@NonNull CompanyHeaderLayout rootView,
      @NonNull CompanyHeaderLayout llUserInfo) {
    this.rootView = rootView;
    this.llUserInfo = llUserInfo;
  }

  @Override
  @NonNull
  public CompanyHeaderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organization_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationCompanyBinding bind(@NonNull View rootView) {
    // This method does no child lookup, so this explicit check is the only guard against a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a CompanyHeaderLayout.
    CompanyHeaderLayout llUserInfo = (CompanyHeaderLayout) rootView;

    return new ItemOrganizationCompanyBinding((CompanyHeaderLayout) rootView, llUserInfo);
  }
}

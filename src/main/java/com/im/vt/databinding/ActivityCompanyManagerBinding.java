/*
 * Ties the inflated activity_company_manager layout to its LinearLayout root and seven children:
 * six CommonOptionLayout views and one CompanyHeaderLayout. Inflation always goes through bind,
 * which resolves the children one by one in a fixed order and builds the object only when all of
 * them exist. Otherwise it throws a NullPointerException naming the first id it could not find, so
 * a caller never receives a partly bound instance.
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

public final class ActivityCompanyManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this exact view rather than a
   * copy or lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout itemCompanyInfo;

  @NonNull
  public final CommonOptionLayout itemCompanySecurity;

  @NonNull
  public final CompanyHeaderLayout llUserInfo;

  @NonNull
  public final CommonOptionLayout tlCompanyContact;

  @NonNull
  public final CommonOptionLayout tlCompanyInvite;

  @NonNull
  public final CommonOptionLayout tlCompanyOtherContact;

  @NonNull
  public final CommonOptionLayout tlCompanyPermission;

  /**
   * Reachable only from bind, so the non-null annotations on these parameters hold for every
   * instance; the constructor does no checking of its own.
   */
  private ActivityCompanyManagerBinding(@NonNull LinearLayout rootView,
                                        @NonNull CommonOptionLayout itemCompanyInfo,
                                        @NonNull CommonOptionLayout itemCompanySecurity,
                                        @NonNull CompanyHeaderLayout llUserInfo,
                                        @NonNull CommonOptionLayout tlCompanyContact,
                                        @NonNull CommonOptionLayout tlCompanyInvite,
                                        @NonNull CommonOptionLayout tlCompanyOtherContact,
                                        @NonNull CommonOptionLayout tlCompanyPermission) {
    this.rootView = rootView;
    this.itemCompanyInfo = itemCompanyInfo;
    this.itemCompanySecurity = itemCompanySecurity;
    this.llUserInfo = llUserInfo;
    this.tlCompanyContact = tlCompanyContact;
    this.tlCompanyInvite = tlCompanyInvite;
    this.tlCompanyOtherContact = tlCompanyOtherContact;
    this.tlCompanyPermission = tlCompanyPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until the
    // caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the layout root itself; passing true would make
    // it return the parent, and the LinearLayout cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_company_manager, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView, so callers
    // pass a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Each break leaves this block with id still set to the failed lookup; if
    // item_company_security and tl_company_permission were both missing, the message would name
    // only item_company_security, the earlier of the two.
    missingId: {
      id = R.id.item_company_info;
      CommonOptionLayout itemCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCompanyInfo == null) {
        break missingId;
      }

      id = R.id.item_company_security;
      CommonOptionLayout itemCompanySecurity = ViewBindings.findChildViewById(rootView, id);
      if (itemCompanySecurity == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      // The found view is assigned to a CompanyHeaderLayout variable, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view error.
      CompanyHeaderLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tl_company_contact;
      CommonOptionLayout tlCompanyContact = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyContact == null) {
        break missingId;
      }

      id = R.id.tl_company_invite;
      CommonOptionLayout tlCompanyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyInvite == null) {
        break missingId;
      }

      id = R.id.tl_company_other_contact;
      CommonOptionLayout tlCompanyOtherContact = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyOtherContact == null) {
        break missingId;
      }

      id = R.id.tl_company_permission;
      CommonOptionLayout tlCompanyPermission = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyPermission == null) {
        break missingId;
      }

      // Reached only once all seven variables are non-null; the LinearLayout cast fails with
      // ClassCastException if the bound root has another type.
      return new ActivityCompanyManagerBinding((LinearLayout) rootView, itemCompanyInfo,
          itemCompanySecurity, llUserInfo, tlCompanyContact, tlCompanyInvite, tlCompanyOtherContact,
          tlCompanyPermission);
    }
    // getResourceName gives the full package:type/name form of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the inflated activity_company_contact layout to typed references: its LinearLayout root and
 * three CommonOptionLayout children. Both inflate overloads end in bind, which looks up each child
 * by id and either returns a fully populated instance or throws, and the private constructor makes
 * bind the only way to get an instance.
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

public final class ActivityCompanyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout tlCompanyContactlist;

  @NonNull
  public final CommonOptionLayout tlCompanyOrganizationmanager;

  @NonNull
  public final CommonOptionLayout tlCompanySetting;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded; the
   * constructor stores the references without checking them.
   */
  private ActivityCompanyContactBinding(@NonNull LinearLayout rootView,
                                        @NonNull CommonOptionLayout tlCompanyContactlist,
                                        @NonNull CommonOptionLayout tlCompanyOrganizationmanager,
                                        @NonNull CommonOptionLayout tlCompanySetting) {
    this.rootView = rootView;
    this.tlCompanyContactlist = tlCompanyContactlist;
    this.tlCompanyOrganizationmanager = tlCompanyOrganizationmanager;
    this.tlCompanySetting = tlCompanySetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // is what bind must receive, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_company_contact, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor; lookups run in
    // field order, so if both tl_company_contactlist and tl_company_setting are absent, only
    // tl_company_contactlist is named.
    missingId: {
      id = R.id.tl_company_contactlist;
      CommonOptionLayout tlCompanyContactlist = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyContactlist == null) {
        break missingId;
      }

      id = R.id.tl_company_organizationmanager;
      CommonOptionLayout tlCompanyOrganizationmanager = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyOrganizationmanager == null) {
        break missingId;
      }

      id = R.id.tl_company_setting;
      CommonOptionLayout tlCompanySetting = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanySetting == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityCompanyContactBinding((LinearLayout) rootView, tlCompanyContactlist,
          tlCompanyOrganizationmanager, tlCompanySetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

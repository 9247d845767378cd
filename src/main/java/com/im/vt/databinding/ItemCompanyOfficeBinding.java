/*
 * Binds the item_company_office layout to fields for its LinearLayout root and three descendants,
 * two of them CommonOptionLayout views. itemCl and the private root are the same object. bind gets
 * itemCl by a cast, then looks up item_company, item_office and item_postgroup in that order,
 * stopping with an exception at the first one missing.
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

public final class ItemCompanyOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view that getRoot returns, exposed under its own name.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final CommonOptionLayout itemCompany;

  @NonNull
  public final LinearLayout itemOffice;

  @NonNull
  public final CommonOptionLayout itemPostgroup;

  private ItemCompanyOfficeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCl,
      @NonNull CommonOptionLayout itemCompany, @NonNull LinearLayout itemOffice,
      @NonNull CommonOptionLayout itemPostgroup) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.itemCompany = itemCompany;
    this.itemOffice = itemOffice;
    this.itemPostgroup = itemPostgroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_company_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Taken by cast because it is the root, which findChildViewById does not search. A wrong
      // root type fails here with ClassCastException before any child is checked.
      LinearLayout itemCl = (LinearLayout) rootView;

      id = R.id.item_company;
      CommonOptionLayout itemCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemCompany == null) {
        break missingId;
      }

      id = R.id.item_office;
      LinearLayout itemOffice = ViewBindings.findChildViewById(rootView, id);
      if (itemOffice == null) {
        break missingId;
      }

      id = R.id.item_postgroup;
      CommonOptionLayout itemPostgroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPostgroup == null) {
        break missingId;
      }

      return new ItemCompanyOfficeBinding((LinearLayout) rootView, itemCl, itemCompany, itemOffice,
          itemPostgroup);
    }
    // For example, if item_company and item_office exist but item_postgroup does not, id is
    // R.id.item_postgroup and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

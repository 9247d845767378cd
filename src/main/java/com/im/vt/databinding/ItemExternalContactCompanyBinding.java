/*
 * Binds the item_external_contact_company layout, which exposes three CommonOptionLayout rows
 * under a LinearLayout root. The inflate overloads create the tree and then call bind. bind
 * resolves item_postgroup, item_profession and item_tag in that order and fails fast with a
 * NullPointerException naming the first absent id. A holder is returned only with all three rows
 * set.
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

public final class ItemExternalContactCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout itemPostgroup;

  @NonNull
  public final CommonOptionLayout itemProfession;

  @NonNull
  public final CommonOptionLayout itemTag;

  private ItemExternalContactCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout itemPostgroup, @NonNull CommonOptionLayout itemProfession,
      @NonNull CommonOptionLayout itemTag) {
    this.rootView = rootView;
    this.itemPostgroup = itemPostgroup;
    this.itemProfession = itemProfession;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalContactCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only shapes the layout params. Attaching
    // happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_external_contact_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalContactCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is overwritten before each lookup, a tree missing item_profession and item_tag
    // reports item_profession, the earlier of the two.
    missingId: {
      id = R.id.item_postgroup;
      // The id must belong to a CommonOptionLayout. If it matches a view of another class, the
      // assignment throws ClassCastException rather than producing the missing-view message.
      CommonOptionLayout itemPostgroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPostgroup == null) {
        break missingId;
      }

      id = R.id.item_profession;
      CommonOptionLayout itemProfession = ViewBindings.findChildViewById(rootView, id);
      if (itemProfession == null) {
        break missingId;
      }

      id = R.id.item_tag;
      CommonOptionLayout itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout. Other root types throw
      // ClassCastException at this point.
      return new ItemExternalContactCompanyBinding((LinearLayout) rootView, itemPostgroup,
          itemProfession, itemTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

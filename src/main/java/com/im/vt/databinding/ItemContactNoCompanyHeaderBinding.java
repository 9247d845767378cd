/*
 * Binds the item_contact_no_company_header layout, a LinearLayout root with four SettingItemView
 * rows, to final public fields. A holder is created either through inflate, which always defers to
 * bind, or through bind on a view inflated elsewhere. bind resolves the four children by id and
 * constructs the holder only when all are present; otherwise it throws. Instances are immutable
 * and only hold the looked-up views.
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
import com.im.vt.widget.SettingItemView;

public final class ItemContactNoCompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemBlack;

  @NonNull
  public final SettingItemView itemGroup;

  @NonNull
  public final SettingItemView itemNewsContact;

  @NonNull
  public final SettingItemView itemBelvora;

  /**
   * Private, so instances only come from bind, which passes only non-null views found under the
   * root.
   */
  private ItemContactNoCompanyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemBlack, @NonNull SettingItemView itemGroup,
      @NonNull SettingItemView itemNewsContact, @NonNull SettingItemView itemBelvora) {
    this.rootView = rootView;
    this.itemBlack = itemBlack;
    this.itemGroup = itemGroup;
    this.itemNewsContact = itemNewsContact;
    this.itemBelvora = itemBelvora;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactNoCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactNoCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attach set to true it would return the parent, but
    // bind needs the inflated root, so the view is added by hand below.
    View root = inflater.inflate(R.layout.item_contact_no_company_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactNoCompanyHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The order is item_black, item_group, item_news_contact, item_belvora. When several are
    // missing, the earliest in this order is the one named.
    missingId: {
      id = R.id.item_black;
      SettingItemView itemBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemBlack == null) {
        break missingId;
      }

      id = R.id.item_group;
      SettingItemView itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      id = R.id.item_news_contact;
      SettingItemView itemNewsContact = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsContact == null) {
        break missingId;
      }

      id = R.id.item_belvora;
      SettingItemView itemBelvora = ViewBindings.findChildViewById(rootView, id);
      if (itemBelvora == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, for
      // instance when bind is handed a view from a different layout.
      return new ItemContactNoCompanyHeaderBinding((LinearLayout) rootView, itemBlack, itemGroup,
          itemNewsContact, itemBelvora);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

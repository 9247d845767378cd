/*
 * Binds the fragment_add_friend layout: a LinearLayout root with four required LinearLayout
 * children and one included sub-layout. The sub-layout is bound through ContactNoDataBinding. bind
 * looks up contact_item, id_item, no_data, qrcode_item and scan_item in that order and throws on
 * the first one missing. The no_data view found by id is handed to ContactNoDataBinding.bind, and
 * the resulting nested binding, not the raw view, is stored.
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

public final class FragmentAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final LinearLayout idItem;

  /**
   * Holds a nested binding rather than a view; reach the included layout's root and children
   * through this object.
   */
  @NonNull
  public final ContactNoDataBinding noData;

  @NonNull
  public final LinearLayout qrcodeItem;

  @NonNull
  public final LinearLayout scanItem;

  private FragmentAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactItem, @NonNull LinearLayout idItem,
      @NonNull ContactNoDataBinding noData, @NonNull LinearLayout qrcodeItem,
      @NonNull LinearLayout scanItem) {
    this.rootView = rootView;
    this.contactItem = contactItem;
    this.idItem = idItem;
    this.noData = noData;
    this.qrcodeItem = qrcodeItem;
    this.scanItem = scanItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contact_item;
      LinearLayout contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.id_item;
      LinearLayout idItem = ViewBindings.findChildViewById(rootView, id);
      if (idItem == null) {
        break missingId;
      }

      id = R.id.no_data;
      // Looked up as a plain View because it only serves as the root for the nested binding below.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Called right after the null check and before the remaining lookups, so any exception it
      // throws propagates directly. In that case qrcode_item and scan_item are never checked.
      ContactNoDataBinding binding_noData = ContactNoDataBinding.bind(noData);

      id = R.id.qrcode_item;
      LinearLayout qrcodeItem = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeItem == null) {
        break missingId;
      }

      id = R.id.scan_item;
      LinearLayout scanItem = ViewBindings.findChildViewById(rootView, id);
      if (scanItem == null) {
        break missingId;
      }

      // binding_noData takes the place of the raw no_data view in the constructor, matching the
      // noData field's type.
      return new FragmentAddFriendBinding((LinearLayout) rootView, contactItem, idItem,
          binding_noData, qrcodeItem, scanItem);
    }
    // Only lookups in this method reach here; a failure inside ContactNoDataBinding.bind never
    // produces this message. If id_item is the first absent view, the message names id_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_external_contact_list_header layout, a LinearLayout root with a single
 * contacts_num text view. The inflate overloads build the tree and delegate to bind. bind either
 * returns a holder with contacts_num set or throws a NullPointerException naming that id.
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

public final class ItemExternalContactListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactsNum;

  private ItemExternalContactListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactsNum) {
    this.rootView = rootView;
    this.contactsNum = contactsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater does not attach, and parent serves only for layout params. A
    // caller asking to attach must supply a non-null parent.
    View root = inflater.inflate(R.layout.item_external_contact_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalContactListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only contacts_num is looked up, so it is the only id the exception can name.
    missingId: {
      id = R.id.contacts_num;
      TextView contactsNum = ViewBindings.findChildViewById(rootView, id);
      if (contactsNum == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. A different root class throws ClassCastException
      // here.
      return new ItemExternalContactListHeaderBinding((LinearLayout) rootView, contactsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

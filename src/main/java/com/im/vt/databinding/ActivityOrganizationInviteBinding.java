/*
 * Binds the activity_organization_invite layout, whose root is a LinearLayout, to typed fields for
 * its four OptionItemView rows. The inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called on a root inflated elsewhere. activityMain is not looked up
 * like the other views; it is the root itself, so activityMain and getRoot() return the same
 * object. bind either finds all four rows or throws, so no field is null.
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

import com.common.component.view.OptionItemView;
import com.im.vt.R;

public final class ActivityOrganizationInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final OptionItemView itemCodeOrganization;

  @NonNull
  public final OptionItemView itemContact;

  @NonNull
  public final OptionItemView itemPhone;

  @NonNull
  public final OptionItemView itemPhoneOrBmid;

  private ActivityOrganizationInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull OptionItemView itemCodeOrganization,
      @NonNull OptionItemView itemContact, @NonNull OptionItemView itemPhone,
      @NonNull OptionItemView itemPhoneOrBmid) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.itemCodeOrganization = itemCodeOrganization;
    this.itemContact = itemContact;
    this.itemPhone = itemPhone;
    this.itemPhoneOrBmid = itemPhoneOrBmid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the inflated root itself, which bind requires; the optional
    // parent only contributes layout params until it is attached below.
    View root = inflater.inflate(R.layout.activity_organization_invite, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before id is assigned.
      LinearLayout activityMain = (LinearLayout) rootView;

      // Lookups run in field order and stop at the first miss: if item_contact is absent, id is
      // left at R.id.item_contact and item_phone is never searched.
      id = R.id.item_code_organization;
      OptionItemView itemCodeOrganization = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeOrganization == null) {
        break missingId;
      }

      id = R.id.item_contact;
      OptionItemView itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.item_phone;
      OptionItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_phone_or_bmid;
      OptionItemView itemPhoneOrBmid = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneOrBmid == null) {
        break missingId;
      }

      return new ActivityOrganizationInviteBinding((LinearLayout) rootView, activityMain,
          itemCodeOrganization, itemContact, itemPhone, itemPhoneOrBmid);
    }
    // id here is the last one assigned, the view that was not found; its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_add_contact_to_organization_header, whose LinearLayout root doubles as activityMain,
 * plus three OptionItemView rows found by ID. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass it to bind. bind fills id before each
 * lookup, so a failed search leaves the labeled block with that ID, which becomes the resource
 * name in the thrown NullPointerException.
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

public final class ItemAddContactToOrganizationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, not a child, so this field and getRoot return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout activityMain;

    @NonNull
    public final OptionItemView itemContact;

    @NonNull
    public final OptionItemView itemPhone;

    @NonNull
    public final OptionItemView itemPhoneOrBmid;

    private ItemAddContactToOrganizationHeaderBinding(@NonNull LinearLayout rootView,
                                                      @NonNull LinearLayout activityMain, @NonNull OptionItemView itemContact,
                                                      @NonNull OptionItemView itemPhone, @NonNull OptionItemView itemPhoneOrBmid) {
        this.rootView = rootView;
        this.activityMain = activityMain;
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
    public static ItemAddContactToOrganizationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddContactToOrganizationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_contact_to_organization_header, parent, false);
        // Attaching is done here with addView rather than by the inflater, so the caller's parent
        // must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddContactToOrganizationHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its ID.
        int id;
        missingId: {
            // The root is taken as activityMain without a lookup, because findChildViewById only
            // searches below the root.
            LinearLayout activityMain = (LinearLayout) rootView;

            // Setting id before the search means a break needs no extra assignment, since id
            // already names the view that was just looked for.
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

            // Checked last, so its absence is reported only when item_contact and item_phone are
            // both present.
            id = R.id.item_phone_or_bmid;
            OptionItemView itemPhoneOrBmid = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoneOrBmid == null) {
                break missingId;
            }

            // The root is cast twice into the same object, once as the root and once as
            // activityMain.
            return new ItemAddContactToOrganizationHeaderBinding((LinearLayout) rootView, activityMain,
                    itemContact, itemPhone, itemPhoneOrBmid);
        }
        // getResourceName can itself throw Resources.NotFoundException if the root's resources do
        // not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

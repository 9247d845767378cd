/*
 * Binds the fragment_external_contact_info_setting layout: a SmartRefreshLayout root around a
 * LinearLayout and five CommonOptionLayout rows. Both inflate overloads lead to bind, which looks
 * up six children beneath the root in a fixed order and reuses the root as ptrLayout. The holder
 * is created only after all lookups succeed. Otherwise bind throws a NullPointerException naming
 * the first ID it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExternalContactInfoSettingBinding implements ViewBinding {
    /**
     * Top of the hierarchy and the value of getRoot; bind requires it to be a SmartRefreshLayout.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final LinearLayout activityMain;

    @NonNull
    public final CommonOptionLayout itemEditExternalContact;

    @NonNull
    public final CommonOptionLayout itemInviteToMycompany;

    @NonNull
    public final CommonOptionLayout itemRemarks;

    @NonNull
    public final CommonOptionLayout itemSendCard;

    @NonNull
    public final CommonOptionLayout itemSpecialFocus;

    /**
     * Same object as rootView; bind fills it from the root rather than from a child lookup.
     */
    @NonNull
    public final SmartRefreshLayout ptrLayout;

    /**
     * Private, so instances exist only through bind, with all views already resolved.
     */
    private FragmentExternalContactInfoSettingBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull LinearLayout activityMain,
            @NonNull CommonOptionLayout itemEditExternalContact,
            @NonNull CommonOptionLayout itemInviteToMycompany, @NonNull CommonOptionLayout itemRemarks,
            @NonNull CommonOptionLayout itemSendCard,
            @NonNull CommonOptionLayout itemSpecialFocus, @NonNull SmartRefreshLayout ptrLayout) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.itemEditExternalContact = itemEditExternalContact;
        this.itemInviteToMycompany = itemInviteToMycompany;
        this.itemRemarks = itemRemarks;
        this.itemSendCard = itemSendCard;
        this.itemSpecialFocus = itemSpecialFocus;
        this.ptrLayout = ptrLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalContactInfoSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root has no parent-derived layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExternalContactInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root even when a parent is given. The
        // parent then only shapes layout params, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.fragment_external_contact_info_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExternalContactInfoSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each check breaks out on null with id naming the failure. The lookups run activity_main,
        // item_edit_external_contact, item_invite_to_mycompany, item_remarks, item_send_card,
        // item_special_focus, so if both item_remarks and item_send_card are absent, item_remarks
        // is reported.
        missingId: {
            id = R.id.activity_main;
            LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.item_edit_external_contact;
            CommonOptionLayout itemEditExternalContact = ViewBindings.findChildViewById(rootView, id);
            if (itemEditExternalContact == null) {
                break missingId;
            }

            id = R.id.item_invite_to_mycompany;
            CommonOptionLayout itemInviteToMycompany = ViewBindings.findChildViewById(rootView, id);
            if (itemInviteToMycompany == null) {
                break missingId;
            }

            id = R.id.item_remarks;
            CommonOptionLayout itemRemarks = ViewBindings.findChildViewById(rootView, id);
            if (itemRemarks == null) {
                break missingId;
            }

            id = R.id.item_send_card;
            CommonOptionLayout itemSendCard = ViewBindings.findChildViewById(rootView, id);
            if (itemSendCard == null) {
                break missingId;
            }

            id = R.id.item_special_focus;
            CommonOptionLayout itemSpecialFocus = ViewBindings.findChildViewById(rootView, id);
            if (itemSpecialFocus == null) {
                break missingId;
            }

            // Cast rather than looked up, since the view this field names is the root itself; a
            // root that is not a SmartRefreshLayout throws ClassCastException here.
            SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

            return new FragmentExternalContactInfoSettingBinding((SmartRefreshLayout) rootView,
                    activityMain, itemEditExternalContact, itemInviteToMycompany, itemRemarks,
                    itemSendCard, itemSpecialFocus, ptrLayout);
        }
        // Resource name of the failing ID, in package:type/entry form, used in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

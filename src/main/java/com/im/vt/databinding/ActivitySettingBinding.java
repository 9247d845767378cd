/*
 * Wraps the activity_setting layout in a typed holder for its LinearLayout root, ten
 * SettingItemView rows and the tvLogout TextView. Inflation through either inflate overload ends
 * in bind, which finds the eleven children by ID in a fixed order. bind builds the instance only
 * when all eleven were found, so no field is ever null. The first missing child stops binding with
 * a NullPointerException naming its resource, and since every field is final the references stay
 * fixed for the life of the binding.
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
import com.im.vt.widget.SettingItemView;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is whatever view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemView deleteAccount;

    @NonNull
    public final SettingItemView itemAbout;

    @NonNull
    public final SettingItemView itemAccountSecurity;

    @NonNull
    public final SettingItemView itemAgreement;

    @NonNull
    public final SettingItemView itemAuxiliaryFunctions;

    @NonNull
    public final SettingItemView itemFeedback;

    @NonNull
    public final SettingItemView itemGeneral;

    @NonNull
    public final SettingItemView itemNotice;

    @NonNull
    public final SettingItemView itemPrivacy;

    @NonNull
    public final SettingItemView itemQAndA;

    /**
     * The only child not typed SettingItemView. Because the lookup is generic, a view with this ID
     * of an incompatible class would fail with a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final TextView tvLogout;

    /**
     * Private, so instances come only from bind, once all eleven lookups have returned non-null
     * views.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull SettingItemView deleteAccount, @NonNull SettingItemView itemAbout,
            @NonNull SettingItemView itemAccountSecurity,
            @NonNull SettingItemView itemAgreement,
            @NonNull SettingItemView itemAuxiliaryFunctions,
            @NonNull SettingItemView itemFeedback, @NonNull SettingItemView itemGeneral,
            @NonNull SettingItemView itemNotice, @NonNull SettingItemView itemPrivacy,
            @NonNull SettingItemView itemQAndA, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.deleteAccount = deleteAccount;
        this.itemAbout = itemAbout;
        this.itemAccountSecurity = itemAccountSecurity;
        this.itemAgreement = itemAgreement;
        this.itemAuxiliaryFunctions = itemAuxiliaryFunctions;
        this.itemFeedback = itemFeedback;
        this.itemGeneral = itemGeneral;
        this.itemNotice = itemNotice;
        this.itemPrivacy = itemPrivacy;
        this.itemQAndA = itemQAndA;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is created without layout parameters from any
        // container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout attributes can be resolved against it.
        // Attaching is left to addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checks run in constructor-argument order and end at the first null. So with both
            // item_about and tv_logout absent, the exception names item_about and the later gap is
            // not reported.
            id = R.id.deleteAccount;
            SettingItemView deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.item_about;
            SettingItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }

            id = R.id.item_account_security;
            SettingItemView itemAccountSecurity = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountSecurity == null) {
                break missingId;
            }

            id = R.id.item_agreement;
            SettingItemView itemAgreement = ViewBindings.findChildViewById(rootView, id);
            if (itemAgreement == null) {
                break missingId;
            }

            id = R.id.item_auxiliary_functions;
            SettingItemView itemAuxiliaryFunctions = ViewBindings.findChildViewById(rootView, id);
            if (itemAuxiliaryFunctions == null) {
                break missingId;
            }

            id = R.id.item_feedback;
            SettingItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }

            id = R.id.item_general;
            SettingItemView itemGeneral = ViewBindings.findChildViewById(rootView, id);
            if (itemGeneral == null) {
                break missingId;
            }

            id = R.id.item_notice;
            SettingItemView itemNotice = ViewBindings.findChildViewById(rootView, id);
            if (itemNotice == null) {
                break missingId;
            }

            id = R.id.item_privacy;
            SettingItemView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (itemPrivacy == null) {
                break missingId;
            }

            id = R.id.item_q_and_a;
            SettingItemView itemQAndA = ViewBindings.findChildViewById(rootView, id);
            if (itemQAndA == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast assumes the layout's top
            // element is a LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, deleteAccount, itemAbout,
                    itemAccountSecurity, itemAgreement, itemAuxiliaryFunctions, itemFeedback,
                    itemGeneral, itemNotice, itemPrivacy, itemQAndA, tvLogout);
        }
        // Only a break reaches this point. id still holds the failed lookup's ID, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

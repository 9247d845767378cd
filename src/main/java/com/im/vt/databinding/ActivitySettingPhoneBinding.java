/*
 * Wraps the activity_setting_phone layout in a typed holder for its LinearLayout root, a
 * SwitchButton, a RadioGroup and two RadioButtons. Each inflate overload ends in bind, which finds
 * the four children by ID. bind builds the instance only when all four exist; otherwise it throws
 * a NullPointerException that names the first missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivitySettingPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchButton minePhoneHide;

    /**
     * Each lookup searches rootView's descendants on its own, so bind does not check that this
     * button or phoneNo sits inside radio.
     */
    @NonNull
    public final RadioButton phoneContact;

    @NonNull
    public final RadioButton phoneNo;

    @NonNull
    public final RadioGroup radio;

    private ActivitySettingPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchButton minePhoneHide, @NonNull RadioButton phoneContact,
            @NonNull RadioButton phoneNo, @NonNull RadioGroup radio) {
        this.rootView = rootView;
        this.minePhoneHide = minePhoneHide;
        this.phoneContact = phoneContact;
        this.phoneNo = phoneNo;
        this.radio = radio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPhoneBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run switch, contact button, no button, then group, stopping at the first
            // null; with phone_no and radio both absent, the message names phone_no.
            id = R.id.mine_phone_hide;
            SwitchButton minePhoneHide = ViewBindings.findChildViewById(rootView, id);
            if (minePhoneHide == null) {
                break missingId;
            }

            id = R.id.phone_contact;
            RadioButton phoneContact = ViewBindings.findChildViewById(rootView, id);
            if (phoneContact == null) {
                break missingId;
            }

            id = R.id.phone_no;
            RadioButton phoneNo = ViewBindings.findChildViewById(rootView, id);
            if (phoneNo == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            // All four children exist; the cast requires the layout's top element to be a
            // LinearLayout.
            return new ActivitySettingPhoneBinding((LinearLayout) rootView, minePhoneHide,
                    phoneContact, phoneNo, radio);
        }
        // Only a break reaches here, with id set to the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the activity_set_add_contact layout in a typed holder for its LinearLayout root and five
 * CommonOptionLayout rows. Both inflate overloads feed the inflated tree into bind, which can also
 * be called directly on an existing tree. bind looks each row up by ID and only then calls the
 * private constructor, so every instance holds non-null references to all five. A row that cannot
 * be found aborts binding with a NullPointerException that names the resource.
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

public final class ActivitySetAddContactBinding implements ViewBinding {
    /**
     * Top of the tree returned by getRoot. bind casts the given view to LinearLayout, so a layout
     * with another top element fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonOptionLayout mineAddContactBmid;

    @NonNull
    public final CommonOptionLayout mineAddContactCard;

    @NonNull
    public final CommonOptionLayout mineAddContactGroup;

    @NonNull
    public final CommonOptionLayout mineAddContactPhone;

    @NonNull
    public final CommonOptionLayout mineAddContactQrcode;

    /**
     * Private, so the only way to get an instance is through bind, after all five lookups have
     * succeeded.
     */
    private ActivitySetAddContactBinding(@NonNull LinearLayout rootView,
            @NonNull CommonOptionLayout mineAddContactBmid,
            @NonNull CommonOptionLayout mineAddContactCard,
            @NonNull CommonOptionLayout mineAddContactGroup,
            @NonNull CommonOptionLayout mineAddContactPhone,
            @NonNull CommonOptionLayout mineAddContactQrcode) {
        this.rootView = rootView;
        this.mineAddContactBmid = mineAddContactBmid;
        this.mineAddContactCard = mineAddContactCard;
        this.mineAddContactGroup = mineAddContactGroup;
        this.mineAddContactPhone = mineAddContactPhone;
        this.mineAddContactQrcode = mineAddContactQrcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetAddContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetAddContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the parent only supplies layout parameters and attachment
        // happens through addView below; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_set_add_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetAddContactBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null, so if both the card and phone
            // rows are absent, id still holds R.id.mine_add_contact_card and only that one is
            // reported.
            id = R.id.mine_add_contact_bmid;
            CommonOptionLayout mineAddContactBmid = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContactBmid == null) {
                break missingId;
            }

            id = R.id.mine_add_contact_card;
            CommonOptionLayout mineAddContactCard = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContactCard == null) {
                break missingId;
            }

            id = R.id.mine_add_contact_group;
            CommonOptionLayout mineAddContactGroup = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContactGroup == null) {
                break missingId;
            }

            id = R.id.mine_add_contact_phone;
            CommonOptionLayout mineAddContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContactPhone == null) {
                break missingId;
            }

            id = R.id.mine_add_contact_qrcode;
            CommonOptionLayout mineAddContactQrcode = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContactQrcode == null) {
                break missingId;
            }

            return new ActivitySetAddContactBinding((LinearLayout) rootView, mineAddContactBmid,
                    mineAddContactCard, mineAddContactGroup, mineAddContactPhone,
                    mineAddContactQrcode);
        }
        // Reached only through a break; getResourceName turns the int ID left in id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

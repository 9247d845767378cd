/*
 * Holds typed references to the six CommonOptionLayout rows of the activity_privacy_power layout,
 * whose root is a LinearLayout. inflate turns the layout into views and passes the root to bind.
 * bind looks the rows up in a fixed order and returns a holder only when all six are found;
 * otherwise it throws, naming the first absent id.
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

public final class ActivityPrivacyPowerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonOptionLayout mineAddContact;

    @NonNull
    public final CommonOptionLayout mineCircle;

    @NonNull
    public final CommonOptionLayout mineLastOnlineTime;

    @NonNull
    public final CommonOptionLayout mineMoment;

    @NonNull
    public final CommonOptionLayout minePhone;

    @NonNull
    public final CommonOptionLayout mineScreenshot;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityPrivacyPowerBinding(@NonNull LinearLayout rootView, @NonNull CommonOptionLayout mineAddContact, @NonNull CommonOptionLayout mineCircle, @NonNull CommonOptionLayout mineLastOnlineTime, @NonNull CommonOptionLayout mineMoment, @NonNull CommonOptionLayout minePhone, @NonNull CommonOptionLayout mineScreenshot) {
        this.rootView = rootView;
        this.mineAddContact = mineAddContact;
        this.mineCircle = mineCircle;
        this.mineLastOnlineTime = mineLastOnlineTime;
        this.mineMoment = mineMoment;
        this.minePhone = minePhone;
        this.mineScreenshot = mineScreenshot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPowerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout parameters from a container
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attachment happens in the
        // next step, so passing true for attachToParent with a null parent fails on addView.
        View root = inflater.inflate(R.layout.activity_privacy_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPowerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in declaration order and stop at the first null, and id keeps the id just
        // tried. With mine_circle and mine_phone both missing, the error names mine_circle only.
        missingId: {
            id = R.id.mine_add_contact;
            CommonOptionLayout mineAddContact = ViewBindings.findChildViewById(rootView, id);
            if (mineAddContact == null) {
                break missingId;
            }

            id = R.id.mine_circle;
            CommonOptionLayout mineCircle = ViewBindings.findChildViewById(rootView, id);
            if (mineCircle == null) {
                break missingId;
            }

            id = R.id.mine_last_online_time;
            CommonOptionLayout mineLastOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (mineLastOnlineTime == null) {
                break missingId;
            }

            id = R.id.mine_moment;
            CommonOptionLayout mineMoment = ViewBindings.findChildViewById(rootView, id);
            if (mineMoment == null) {
                break missingId;
            }

            id = R.id.mine_phone;
            CommonOptionLayout minePhone = ViewBindings.findChildViewById(rootView, id);
            if (minePhone == null) {
                break missingId;
            }

            id = R.id.mine_screenshot;
            CommonOptionLayout mineScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (mineScreenshot == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a different root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ActivityPrivacyPowerBinding((LinearLayout) rootView, mineAddContact,
                    mineCircle, mineLastOnlineTime, mineMoment, minePhone, mineScreenshot);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

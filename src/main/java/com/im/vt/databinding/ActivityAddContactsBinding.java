/*
 * Gives typed access to the add-contacts layout: two SettingItemView rows under item_phone and
 * item_qr, and a TextView under tv_vt_id. Callers get an instance from inflate, which inflates
 * R.layout.activity_add_contacts and then calls bind, or by calling bind on an existing tree. bind
 * resolves the three views in order and builds the binding only when all of them are present.
 * Otherwise it throws, naming the first id it could not find.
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

/**
 * 添加好友页面Binding
 */
public final class ActivityAddContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * SettingItemView is a project widget; bind assigns whatever view it finds under item_phone to
     * this type, so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final SettingItemView itemPhone;
    @NonNull
    public final SettingItemView itemQr;
    @NonNull
    public final TextView tvVtId;

    private ActivityAddContactsBinding(@NonNull LinearLayout rootView,
                                        @NonNull SettingItemView itemPhone,
                                        @NonNull SettingItemView itemQr,
                                        @NonNull TextView tvVtId) {
        this.rootView = rootView;
        this.itemPhone = itemPhone;
        this.itemQr = itemQr;
        this.tvVtId = tvVtId;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddContactsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The detached inflate returns the layout root itself; the parent, when given, only
        // supplies layout params until the addView call below.
        View root = inflater.inflate(R.layout.activity_add_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddContactsBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view
        do {
        // The order item_phone, item_qr, tv_vt_id decides which id is reported: if item_qr and
        // tv_vt_id were both missing, the error names item_qr.
        id = R.id.item_phone;
        SettingItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
        if (itemPhone == null) break;

        id = R.id.item_qr;
        SettingItemView itemQr = ViewBindings.findChildViewById(rootView, id);
        if (itemQr == null) break;

        id = R.id.tv_vt_id;
        TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
        if (tvVtId == null) break;

        // Reached only after all three lookups succeed; the LinearLayout cast assumes that is the
        // class of the layout root.
        return new ActivityAddContactsBinding((LinearLayout) rootView, itemPhone, itemQr, tvVtId);
        } while (false);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_private_letter_permission layout: three SettingItemView rows under a
 * LinearLayout root. inflate creates the views and hands them to bind. bind looks up item_close,
 * item_friend and item_open in that order and builds the holder only when all three exist.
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
import com.im.vt.widget.SettingItemView;

public final class ActivityPrivateLetterPermissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemView itemClose;

    @NonNull
    public final SettingItemView itemFriend;

    @NonNull
    public final SettingItemView itemOpen;

    /**
     * Reached only from bind after all three lookups passed, so every field is non-null.
     */
    private ActivityPrivateLetterPermissionBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView itemClose, @NonNull SettingItemView itemFriend, @NonNull SettingItemView itemOpen) {
        this.rootView = rootView;
        this.itemClose = itemClose;
        this.itemFriend = itemFriend;
        this.itemOpen = itemOpen;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateLetterPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateLetterPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the next step attaches instead, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_private_letter_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateLetterPermissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each search, and a null result breaks here with id naming that
        // view. If item_friend and item_open are both missing, only item_friend is reported.
        missingId: {
            id = R.id.item_close;
            SettingItemView itemClose = ViewBindings.findChildViewById(rootView, id);
            if (itemClose == null) {
                break missingId;
            }

            id = R.id.item_friend;
            SettingItemView itemFriend = ViewBindings.findChildViewById(rootView, id);
            if (itemFriend == null) {
                break missingId;
            }

            id = R.id.item_open;
            SettingItemView itemOpen = ViewBindings.findChildViewById(rootView, id);
            if (itemOpen == null) {
                break missingId;
            }

            // The root is cast, so a layout whose top view is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityPrivateLetterPermissionBinding((LinearLayout) rootView, itemClose,
                    itemFriend, itemOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_private_letter layout, whose root is a SmartRefreshLayout holding three
 * SettingItemView rows. inflate builds the views and defers to bind, which checks each row by id
 * and throws, naming the first missing one.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPrivateLetterBinding implements ViewBinding {

    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SettingItemView clear;

    @NonNull
    public final SettingItemView noprivate;

    /**
     * Refers to the same object as rootView; bind assigns both from the root.
     */
    @NonNull
    public final SmartRefreshLayout ptrLayout;

    @NonNull
    public final SettingItemView report;

    private ActivityPrivateLetterBinding(@NonNull SmartRefreshLayout rootView, @NonNull SettingItemView clear, @NonNull SettingItemView noprivate, @NonNull SmartRefreshLayout ptrLayout, @NonNull SettingItemView report) {
        this.rootView = rootView;
        this.clear = clear;
        this.noprivate = noprivate;
        this.ptrLayout = ptrLayout;
        this.report = report;
    }

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout parameters; attachToParent true with a null
        // parent throws on the addView below.
        View root = inflater.inflate(R.layout.activity_private_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateLetterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the lookup in progress, so a break leaves the absent view's id for the error.
        // If clear is missing, noprivate and report are never searched.
        missingId: {
            id = R.id.clear;
            SettingItemView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.noprivate;
            SettingItemView noprivate = ViewBindings.findChildViewById(rootView, id);
            if (noprivate == null) {
                break missingId;
            }

            // ptrLayout needs no lookup or null check because it is the root cast to
            // SmartRefreshLayout, so it and getRoot() return one object. A root of another type
            // throws ClassCastException here before report is tried.
            SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

            id = R.id.report;
            SettingItemView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            return new ActivityPrivateLetterBinding((SmartRefreshLayout) rootView, clear, noprivate,
                    ptrLayout, report);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

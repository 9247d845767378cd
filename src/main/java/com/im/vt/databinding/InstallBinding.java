/*
 * Wraps the install layout's RelativeLayout root and exposes no child views. inflate builds the
 * tree and passes the root to bind. bind only rejects null and casts, so it performs no lookups
 * and never throws the missing-view error.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class InstallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private InstallBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }
    
    @NonNull
    public static InstallBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java and leave a binding with a null root. This check
        // keeps getRoot's non-null contract.
        if (rootView == null)
            throw new NullPointerException("rootView");

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        return new InstallBinding((RelativeLayout) rootView);
    }
    
    @NonNull
    public static InstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static InstallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.install, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Wraps the activity_setting_moment_auth layout in a typed holder for its LinearLayout root and a
 * single EasyRecyclerView. Either inflate overload ends in bind, which finds the recycler by ID
 * and throws a NullPointerException naming R.id.recycler if it is absent.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivitySettingMomentAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyRecyclerView recycler;

    /**
     * Private, so the recycler reference is always the non-null one bind found.
     */
    private ActivitySettingMomentAuthBinding(@NonNull LinearLayout rootView,
            @NonNull EasyRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingMomentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingMomentAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_setting_moment_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingMomentAuthBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recycler;
            EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The recycler was found; the cast requires the root to be a LinearLayout or it throws
            // ClassCastException.
            return new ActivitySettingMomentAuthBinding((LinearLayout) rootView, recycler);
        }
        // With only one lookup, id here can only be R.id.recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the activity_setting_moment layout in a typed holder for its LinearLayout root and four
 * CommonOptionLayout rows. Both inflate overloads pass the new tree to bind, which looks the rows
 * up by ID in a fixed order. bind calls the private constructor only when all four were found, so
 * the final fields are never null. When a row is missing, bind throws a NullPointerException that
 * names the first missing ID.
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

public final class ActivitySettingMomentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonOptionLayout frMomentSet;

    @NonNull
    public final CommonOptionLayout hideMomentSet;

    @NonNull
    public final CommonOptionLayout noMomentSet;

    @NonNull
    public final CommonOptionLayout showMomentSet;

    /**
     * Reachable only from bind, after the four lookups have succeeded.
     */
    private ActivitySettingMomentBinding(@NonNull LinearLayout rootView,
            @NonNull CommonOptionLayout frMomentSet,
            @NonNull CommonOptionLayout hideMomentSet,
            @NonNull CommonOptionLayout noMomentSet,
            @NonNull CommonOptionLayout showMomentSet) {
        this.rootView = rootView;
        this.frMomentSet = frMomentSet;
        this.hideMomentSet = hideMomentSet;
        this.noMomentSet = noMomentSet;
        this.showMomentSet = showMomentSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, and that path needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingMomentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checks go fr, hide, no, show and stop at the first null. If hide_moment_set and
            // show_moment_set are both missing, id stays R.id.hide_moment_set and that is the name
            // reported.
            id = R.id.fr_moment_set;
            CommonOptionLayout frMomentSet = ViewBindings.findChildViewById(rootView, id);
            if (frMomentSet == null) {
                break missingId;
            }

            id = R.id.hide_moment_set;
            CommonOptionLayout hideMomentSet = ViewBindings.findChildViewById(rootView, id);
            if (hideMomentSet == null) {
                break missingId;
            }

            id = R.id.no_moment_set;
            CommonOptionLayout noMomentSet = ViewBindings.findChildViewById(rootView, id);
            if (noMomentSet == null) {
                break missingId;
            }

            id = R.id.show_moment_set;
            CommonOptionLayout showMomentSet = ViewBindings.findChildViewById(rootView, id);
            if (showMomentSet == null) {
                break missingId;
            }

            return new ActivitySettingMomentBinding((LinearLayout) rootView, frMomentSet,
                    hideMomentSet, noMomentSet, showMomentSet);
        }
        // Only a break arrives here, so id is the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

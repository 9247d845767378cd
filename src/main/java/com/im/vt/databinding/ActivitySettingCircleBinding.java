/*
 * Wraps the activity_setting_circle layout in a typed holder for its LinearLayout root and three
 * CommonOptionLayout rows. Either inflate overload passes the new tree to bind, which looks up the
 * three rows by ID. bind constructs the binding only if each row is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivitySettingCircleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonOptionLayout circleBlackList;

    @NonNull
    public final CommonOptionLayout showFansList;

    @NonNull
    public final CommonOptionLayout showFollowList;

    /**
     * Private, so a binding exists only after bind has found all three rows.
     */
    private ActivitySettingCircleBinding(@NonNull LinearLayout rootView,
            @NonNull CommonOptionLayout circleBlackList,
            @NonNull CommonOptionLayout showFansList,
            @NonNull CommonOptionLayout showFollowList) {
        this.rootView = rootView;
        this.circleBlackList = circleBlackList;
        this.showFansList = showFansList;
        this.showFollowList = showFollowList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching. The explicit addView below does the
        // attaching and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingCircleBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Order matters for the message: if circle_black_list and show_follow_list are both
            // gone, id still holds R.id.circle_black_list at the break, so only that one is named.
            id = R.id.circle_black_list;
            CommonOptionLayout circleBlackList = ViewBindings.findChildViewById(rootView, id);
            if (circleBlackList == null) {
                break missingId;
            }

            id = R.id.show_fans_list;
            CommonOptionLayout showFansList = ViewBindings.findChildViewById(rootView, id);
            if (showFansList == null) {
                break missingId;
            }

            id = R.id.show_follow_list;
            CommonOptionLayout showFollowList = ViewBindings.findChildViewById(rootView, id);
            if (showFollowList == null) {
                break missingId;
            }

            return new ActivitySettingCircleBinding((LinearLayout) rootView, circleBlackList,
                    showFansList, showFollowList);
        }
        // Only reachable through a break, with id set to the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

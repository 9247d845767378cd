/*
 * Wraps the activity_setting_group_manager layout in a typed holder for its LinearLayout root, an
 * inner LinearLayout, two TextViews and an EasyRecyclerView. Both inflate overloads hand the tree
 * to bind, which finds the four children by ID. bind builds the instance only when all four exist
 * and otherwise throws a NullPointerException with the first missing ID's name.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivitySettingGroupManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An inner LinearLayout found by ID, separate from rootView and unrelated to the
     * ViewGroup.addView call in inflate.
     */
    @NonNull
    public final LinearLayout addView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final EasyRecyclerView recycler;

    @NonNull
    public final TextView tvAdd;

    private ActivitySettingGroupManagerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addView, @NonNull TextView descTv,
            @NonNull EasyRecyclerView recycler, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.addView = addView;
        this.descTv = descTv;
        this.recycler = recycler;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off, so the root is added to parent only through the
        // ViewGroup.addView call below. That call needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_setting_group_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingGroupManagerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups go add_view, desc_tv, recycler, tv_add and stop at the first null; with
            // desc_tv and tv_add both absent, the message names desc_tv.
            id = R.id.add_view;
            LinearLayout addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.recycler;
            EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            // All four lookups succeeded; the cast requires the layout's top element to be a
            // LinearLayout.
            return new ActivitySettingGroupManagerBinding((LinearLayout) rootView, addView, descTv,
                    recycler, tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

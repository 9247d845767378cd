/*
 * Binds the activity_privacy_list layout to typed fields: a recycler list and a no-data text view
 * under a ConstraintLayout root. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by id and builds the holder, so a layout missing a child
 * fails at bind time rather than when a field is later used.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityPrivacyListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EasyRecyclerView recycler;

    @NonNull
    public final TextView tvNoData;

    private ActivityPrivacyListBinding(@NonNull ConstraintLayout rootView, @NonNull EasyRecyclerView recycler, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvNoData = tvNoData;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false even when a parent is given, so the parent
        // only supplies layout parameters. Attaching is done by hand below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_privacy_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being looked up, so a null result breaks out with it naming the
        // missing view. If recycler is absent, tv_no_data is never tried and the message names
        // recycler.
        missingId: {
            id = R.id.recycler;
            EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            return new ActivityPrivacyListBinding((ConstraintLayout) rootView, recycler, tvNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

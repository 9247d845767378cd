/*
 * Binds the fragment_empty_ai layout, which groups three LinearLayout panels (loading, load-failed
 * and no-data) along with refresh and retry TextViews. Either inflate overload produces the root
 * and passes it to bind. bind finds all five children beneath the root in a fixed order before
 * constructing the holder. A missing child aborts binding with a NullPointerException naming that
 * ID, so callers never receive a partly filled binding.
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

public final class FragmentEmptyAiBinding implements ViewBinding {
    /**
     * Same object that callers get from getRoot; it must be a LinearLayout for bind's cast to
     * pass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLoadFailed;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout noData;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvRetry;

    private FragmentEmptyAiBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llLoadFailed, @NonNull LinearLayout llLoading,
            @NonNull LinearLayout noData, @NonNull TextView tvRefresh, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.llLoadFailed = llLoadFailed;
        this.llLoading = llLoading;
        this.noData = noData;
        this.tvRefresh = tvRefresh;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmptyAiBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created without a parent and
        // without layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_empty_ai, parent, false);
        // The root is added here instead of by the inflater, so the value passed to bind is always
        // the layout root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyAiBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run ll_load_failed, ll_loading, no_data, tv_refresh, then tv_retry; the first
        // null ends the block with id naming that view.
        missingId: {
            id = R.id.ll_load_failed;
            LinearLayout llLoadFailed = ViewBindings.findChildViewById(rootView, id);
            if (llLoadFailed == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.no_data;
            LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Only reached after all five lookups return non-null views.
            return new FragmentEmptyAiBinding((LinearLayout) rootView, llLoadFailed, llLoading,
                    noData, tvRefresh, tvRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

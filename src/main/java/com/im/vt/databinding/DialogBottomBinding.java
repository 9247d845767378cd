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

/**
 * 底部单选框,包括完成 title 取消的底部选择框
 */
public final class DialogBottomBinding implements ViewBinding {
    /**
     * Top-level view of dialog_bottom. bind casts it to LinearLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with id line_view satisfies the binding.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvTitle;

    private DialogBottomBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
                                @NonNull TextView tvCancel, @NonNull TextView tvComplete,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates {@link DialogBottomBinding} from {@link LayoutInflater}.
     */
    @NonNull
    public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates {@link DialogBottomBinding} from {@link LayoutInflater} and parent {@link
     * View}.
     */
    @NonNull
    public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind needs. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the {@link View} tree to a new instance of {@link DialogBottomBinding}.
     * <p>
     * <p>This method can throw {@link NullPointerException} when the view hierarchy is
     * missing required Views.
     *
     * @param rootView The top-level {@link View} of the hierarchy to bind.
     * @throws NullPointerException if one or more views are required and not found.
     */
    @NonNull
    public static DialogBottomBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first view not found.
        int id;
        missingId:
        {
            // The lookup order line_view, tv_cancel, tv_complete, tv_title decides which id is
            // reported when several are absent.
            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBottomBinding((LinearLayout) rootView, lineView, tvCancel,
                    tvComplete, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

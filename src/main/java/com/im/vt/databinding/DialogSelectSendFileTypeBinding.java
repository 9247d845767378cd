/*
 * Binds the dialog_select_send_file_type layout, which has a LinearLayout root, to typed fields
 * for two groups of views. Each group has a ConstraintLayout container, an image, a label and a
 * tip text. The inflate overloads build the layout and pass the root to bind. bind resolves all
 * eight views in a fixed order and either constructs the binding or throws naming the first
 * missing id. Each view is typed exactly, so a layout element of a different class fails the
 * lookup's assignment with ClassCastException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogSelectSendFileTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageFilterView, unlike ivPhoneFile, so the iv_app_file element must be an
     * ImageFilterView or a subclass.
     */
    @NonNull
    public final ImageFilterView ivAppFile;

    @NonNull
    public final ImageView ivPhoneFile;

    @NonNull
    public final TextView tvAppFile;

    @NonNull
    public final TextView tvAppFileTip;

    @NonNull
    public final TextView tvPhoneFile;

    @NonNull
    public final TextView tvPhoneFileTip;

    /**
     * vgAppFile and vgPhoneFile must both be ConstraintLayout instances; like every view here they
     * are required, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final ConstraintLayout vgAppFile;

    @NonNull
    public final ConstraintLayout vgPhoneFile;

    private DialogSelectSendFileTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageFilterView ivAppFile, @NonNull ImageView ivPhoneFile,
            @NonNull TextView tvAppFile, @NonNull TextView tvAppFileTip,
            @NonNull TextView tvPhoneFile, @NonNull TextView tvPhoneFileTip,
            @NonNull ConstraintLayout vgAppFile, @NonNull ConstraintLayout vgPhoneFile) {
        this.rootView = rootView;
        this.ivAppFile = ivAppFile;
        this.ivPhoneFile = ivPhoneFile;
        this.tvAppFile = tvAppFile;
        this.tvAppFileTip = tvAppFileTip;
        this.tvPhoneFile = tvPhoneFile;
        this.tvPhoneFileTip = tvPhoneFileTip;
        this.vgAppFile = vgAppFile;
        this.vgPhoneFile = vgPhoneFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSendFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach; the caller must add the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSendFileTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so parent only supplies layout params; addView below does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_select_send_file_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSendFileTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // Order matters only for the error: the app-file image is checked first, so when
            // several views are missing, the earliest in this sequence is the one named.
            id = R.id.iv_app_file;
            ImageFilterView ivAppFile = ViewBindings.findChildViewById(rootView, id);
            if (ivAppFile == null) {
                break missingId;
            }

            id = R.id.iv_phone_file;
            ImageView ivPhoneFile = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneFile == null) {
                break missingId;
            }

            id = R.id.tv_app_file;
            TextView tvAppFile = ViewBindings.findChildViewById(rootView, id);
            if (tvAppFile == null) {
                break missingId;
            }

            id = R.id.tv_app_file_tip;
            TextView tvAppFileTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAppFileTip == null) {
                break missingId;
            }

            id = R.id.tv_phone_file;
            TextView tvPhoneFile = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneFile == null) {
                break missingId;
            }

            id = R.id.tv_phone_file_tip;
            TextView tvPhoneFileTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneFileTip == null) {
                break missingId;
            }

            // The containers are checked after all six image and text views, so a missing
            // vg_app_file is reported only if those six were all found.
            id = R.id.vg_app_file;
            ConstraintLayout vgAppFile = ViewBindings.findChildViewById(rootView, id);
            if (vgAppFile == null) {
                break missingId;
            }

            id = R.id.vg_phone_file;
            ConstraintLayout vgPhoneFile = ViewBindings.findChildViewById(rootView, id);
            if (vgPhoneFile == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new DialogSelectSendFileTypeBinding((LinearLayout) rootView, ivAppFile,
                    ivPhoneFile, tvAppFile, tvAppFileTip, tvPhoneFile, tvPhoneFileTip, vgAppFile,
                    vgPhoneFile);
        }
        // Example: if every view but vg_phone_file is present, id holds R.id.vg_phone_file and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

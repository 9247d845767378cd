/*
 * Holds typed references to the views of the dialog_room_share layout, so callers need not look
 * them up again. Both inflate overloads build the layout and hand its root to bind. bind checks
 * eight required views by id in a fixed order, then either builds the binding or throws naming the
 * first one that is absent. The root is cast to ConstraintLayout, so the layout's top element must
 * be of that type.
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

import com.im.vt.R;

public final class DialogRoomShareBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns this same instance on every call;
     * all fields are final and set once by the private constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCircle;

    @NonNull
    public final TextView tvFriends;

    @NonNull
    public final TextView tvGenerateImg;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final View vStrut;

    private DialogRoomShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvCircle, @NonNull TextView tvFriends, @NonNull TextView tvGenerateImg,
            @NonNull TextView tvLink, @NonNull TextView tvTitle, @NonNull TextView tvWechat,
            @NonNull View vStrut) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCircle = tvCircle;
        this.tvFriends = tvFriends;
        this.tvGenerateImg = tvGenerateImg;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
        this.vStrut = vStrut;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no parent layout params and the caller
        // must place it in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so parent only supplies layout params and the addView
        // below does the attaching; passing true would make inflate return the parent rather than
        // this layout's root.
        View root = inflater.inflate(R.layout.dialog_room_share, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomShareBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_circle;
            TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tv_friends;
            TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
            if (tvFriends == null) {
                break missingId;
            }

            id = R.id.tv_generate_img;
            TextView tvGenerateImg = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateImg == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.v_strut;
            View vStrut = ViewBindings.findChildViewById(rootView, id);
            if (vStrut == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even after all eight lookups succeed.
            return new DialogRoomShareBinding((ConstraintLayout) rootView, tvCancel, tvCircle,
                    tvFriends, tvGenerateImg, tvLink, tvTitle, tvWechat, vStrut);
        }
        // Example: if tv_cancel and tv_circle are found but tv_friends is not, id still holds
        // R.id.tv_friends and the message ends with that id's full resource name in
        // package:id/tv_friends form; only the first absent view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

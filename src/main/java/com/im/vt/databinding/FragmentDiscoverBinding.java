/*
 * Binds the views of the fragment_discover layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * hand the new root to bind, or call bind on a root they already hold. bind looks up six child
 * views in a fixed order. It builds the immutable holder only when every one is found, and
 * otherwise throws, naming the first missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;

public final class FragmentDiscoverBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy and the value returned by getRoot; bind casts it to
     * LinearLayout, so the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView circleRed;

    @NonNull
    public final ImageView ivFirendCircle;

    @NonNull
    public final ImageView ivVideoCircle;

    @NonNull
    public final ImageView memontRed;

    @NonNull
    public final ShapeRelativeLayout rlCircleFriend;

    @NonNull
    public final ShapeRelativeLayout rlCircleVideo;

    /**
     * Private so that instances come only from bind, which passes only views it has already found
     * under the root.
     */
    private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleRed,
            @NonNull ImageView ivFirendCircle, @NonNull ImageView ivVideoCircle,
            @NonNull ImageView memontRed, @NonNull ShapeRelativeLayout rlCircleFriend,
            @NonNull ShapeRelativeLayout rlCircleVideo) {
        this.rootView = rootView;
        this.circleRed = circleRed;
        this.ivFirendCircle = ivFirendCircle;
        this.ivVideoCircle = ivVideoCircle;
        this.memontRed = memontRed;
        this.rlCircleFriend = rlCircleFriend;
        this.rlCircleVideo = rlCircleVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no parent-derived layout params
        // and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root itself; a non-null parent
        // is still used to build layout params for that root. Attaching is done by addView below,
        // so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID that was not found. Because the checks run in this order, a layout
        // lacking both circle_red and memont_red reports circle_red.
        missingId: {
            id = R.id.circle_red;
            ImageView circleRed = ViewBindings.findChildViewById(rootView, id);
            if (circleRed == null) {
                break missingId;
            }

            id = R.id.iv_firend_circle;
            ImageView ivFirendCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivFirendCircle == null) {
                break missingId;
            }

            id = R.id.iv_video_circle;
            ImageView ivVideoCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCircle == null) {
                break missingId;
            }

            id = R.id.memont_red;
            ImageView memontRed = ViewBindings.findChildViewById(rootView, id);
            if (memontRed == null) {
                break missingId;
            }

            id = R.id.rl_circle_friend;
            ShapeRelativeLayout rlCircleFriend = ViewBindings.findChildViewById(rootView, id);
            if (rlCircleFriend == null) {
                break missingId;
            }

            id = R.id.rl_circle_video;
            ShapeRelativeLayout rlCircleVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlCircleVideo == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new FragmentDiscoverBinding((LinearLayout) rootView, circleRed, ivFirendCircle,
                    ivVideoCircle, memontRed, rlCircleFriend, rlCircleVideo);
        }
        // Turns the numeric ID into its package:type/entry name, so the message reads like
        // "Missing required view with ID: <package>:id/circle_red".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

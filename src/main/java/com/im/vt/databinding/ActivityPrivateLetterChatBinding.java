/*
 * Gives typed access to the activity_private_letter_chat layout: a LinearLayout root with a
 * FrameLayout fragment_layout and a LinearLayout search_layout. inflate produces the views and
 * calls bind, which requires both children and fails with the first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityPrivateLetterChatBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final LinearLayout searchLayout;

    private ActivityPrivateLetterChatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentLayout, @NonNull LinearLayout searchLayout) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
        this.searchLayout = searchLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateLetterChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateLetterChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater leaves attachment to the attachToParent flag; a null
        // parent is only allowed when that flag is false.
        View root = inflater.inflate(R.layout.activity_private_letter_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateLetterChatBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Both lookups share one failure path. id is set before each search, so a null result
        // leaves the missing view's id for the message, e.g. search_layout when only that one is
        // absent.
        missingId: {
            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it must be a LinearLayout or this throws
            // ClassCastException.
            return new ActivityPrivateLetterChatBinding((LinearLayout) rootView, fragmentLayout,
                    searchLayout);
        }
        // Converts the id to its resource name so the exception names the view instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

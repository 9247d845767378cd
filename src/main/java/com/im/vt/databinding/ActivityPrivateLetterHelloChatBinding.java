/*
 * Typed holder for the activity_private_letter_hello_chat layout, a LinearLayout root with one
 * required FrameLayout child. Both inflate overloads end in bind, which finds that child by id and
 * throws if it is absent.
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

public final class ActivityPrivateLetterHelloChatBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentLayout;

    private ActivityPrivateLetterHelloChatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateLetterHelloChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateLetterHelloChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. attachToParent decides that next, and it
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_private_letter_hello_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateLetterHelloChatBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single required child the labeled block has one exit: a null fragment_layout
        // breaks out to the throw, with id set to that view's id.
        missingId: {
            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityPrivateLetterHelloChatBinding((LinearLayout) rootView, fragmentLayout
            );
        }
        // getResourceName gives the id's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

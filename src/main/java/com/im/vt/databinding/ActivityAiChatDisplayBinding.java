/*
 * Wraps the AI chat display layout: a ConstraintLayout root with one RecyclerView under the id
 * recyclerView. inflate builds R.layout.activity_ai_chat_display and passes the root to bind. bind
 * returns the binding only when the RecyclerView is found, and otherwise throws
 * NullPointerException naming the id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * AI 聊天展示页面Binding
 */
public final class ActivityAiChatDisplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Exposed directly; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityAiChatDisplayBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiChatDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiChatDisplayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attached only after inflation, and only when attachToParent is true, so inflate returns
        // the layout root for bind rather than the parent.
        View root = inflater.inflate(R.layout.activity_ai_chat_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiChatDisplayBinding bind(@NonNull View rootView) {
        // With one required view, the check throws at once instead of using a break loop.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to ConstraintLayout assumes that is the class of the layout root.
        return new ActivityAiChatDisplayBinding((ConstraintLayout) rootView, recyclerView);
    }
}

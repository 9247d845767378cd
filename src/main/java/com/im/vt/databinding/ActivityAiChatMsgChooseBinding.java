/*
 * Binds the AI message-choosing screen: a ConstraintLayout root with two ImageViews, a TextView
 * named next, a RecyclerView, an included toolbar and a TextView tvSelectedMsg. inflate builds
 * R.layout.activity_ai_chat_msg_choose and calls bind. bind resolves the six children in order,
 * wraps the toolbar include in a nested LayoutAiModuleToolbarBinding, and only then runs the
 * private constructor. Any missing child, including the toolbar include root, ends the loop and
 * throws a NullPointerException carrying that id's resource name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * AI 选择要聊的消息页面Binding
 */
public final class ActivityAiChatMsgChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAiBackground;
    @NonNull
    public final ImageView ivTopShadow;
    @NonNull
    public final TextView next;
    @NonNull
    public final RecyclerView recycler;
    /**
     * A nested binding for the included toolbar rather than a View; bind checks the toolbar's root
     * for null before the nested bind call.
     */
    @NonNull
    public final LayoutAiModuleToolbarBinding toolbar;
    @NonNull
    public final TextView tvSelectedMsg;

    /**
     * The parameter order follows the lookup order in bind, which is alphabetical by id name.
     */
    private ActivityAiChatMsgChooseBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivAiBackground,
                                           @NonNull ImageView ivTopShadow,
                                           @NonNull TextView next,
                                           @NonNull RecyclerView recycler,
                                           @NonNull LayoutAiModuleToolbarBinding toolbar,
                                           @NonNull TextView tvSelectedMsg) {
        this.rootView = rootView;
        this.ivAiBackground = ivAiBackground;
        this.ivTopShadow = ivTopShadow;
        this.next = next;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.tvSelectedMsg = tvSelectedMsg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiChatMsgChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, and the caller adds getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiChatMsgChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_chat_msg_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiChatMsgChooseBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view
        do {
        // Each step sets id before its lookup, so a break leaves id naming the failed view; with
        // iv_top_shadow missing, the message carries the name ending in id/iv_top_shadow, and
        // ivAiBackground, already found, is discarded.
        id = R.id.iv_ai_background;
        ImageView ivAiBackground = ViewBindings.findChildViewById(rootView, id);
        if (ivAiBackground == null) break;

        id = R.id.iv_top_shadow;
        ImageView ivTopShadow = ViewBindings.findChildViewById(rootView, id);
        if (ivTopShadow == null) break;

        id = R.id.next;
        TextView next = ViewBindings.findChildViewById(rootView, id);
        if (next == null) break;

        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) break;

        // The toolbar is an include: the lookup returns its root as a plain View, the null check
        // covers it like any other child, and only a non-null view reaches
        // LayoutAiModuleToolbarBinding.bind.
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) break;
        // A failure inside the nested bind is not caught here, so it leaves this bind unchanged
        // instead of becoming the missing-view message below.
        LayoutAiModuleToolbarBinding toolbar = LayoutAiModuleToolbarBinding.bind(toolbarView);

        id = R.id.tv_selected_msg;
        TextView tvSelectedMsg = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedMsg == null) break;

        // Reached only after all six lookups succeed; the ConstraintLayout cast assumes that is
        // the class of the layout root.
        return new ActivityAiChatMsgChooseBinding((ConstraintLayout) rootView,
                ivAiBackground, ivTopShadow, next, recycler, toolbar, tvSelectedMsg);
        } while (false);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

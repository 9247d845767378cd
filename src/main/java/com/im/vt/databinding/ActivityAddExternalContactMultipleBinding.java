/*
 * Holds the btn_add ShapeButton and the recycler EasyRecyclerView of
 * R.layout.activity_add_external_contact_multiple under a RelativeLayout root. Its ids and view
 * types match ActivityAddExternalContactBinding, but it inflates its own layout, so each binding
 * fits only the tree of its own layout. Control runs from inflate to bind to the private
 * constructor. An instance exists only when both views were found.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;

/**
 * 批量添加外部联系人页面Binding
 */
public final class ActivityAddExternalContactMultipleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ShapeButton btnAdd;
    @NonNull
    public final EasyRecyclerView recycler;

    /**
     * Private: the only way to get an instance is bind, after both lookups have returned non-null
     * views.
     */
    private ActivityAddExternalContactMultipleBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull ShapeButton btnAdd,
                                                      @NonNull EasyRecyclerView recycler) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddExternalContactMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddExternalContactMultipleBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // The parent, if any, is passed only to supply layout params; attachToParent true with a
        // null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.activity_add_external_contact_multiple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddExternalContactMultipleBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view
        do {
        // Each lookup writes id first, so a break leaves id naming the view that was not found;
        // for example, a missing recycler leaves id = R.id.recycler.
        id = R.id.btn_add;
        ShapeButton btnAdd = ViewBindings.findChildViewById(rootView, id);
        if (btnAdd == null) break;

        id = R.id.recycler;
        EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) break;

        return new ActivityAddExternalContactMultipleBinding((RelativeLayout) rootView, btnAdd, recycler);
        } while (false);
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

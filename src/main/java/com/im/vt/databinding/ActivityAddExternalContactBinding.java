/*
 * Binds the add-external-contact screen: a RelativeLayout root holding a ShapeButton under btn_add
 * and an EasyRecyclerView under recycler, both from a shared component library. inflate creates
 * the tree from R.layout.activity_add_external_contact and calls bind. bind looks up both children
 * and builds the binding only if both exist. Otherwise it throws NullPointerException with the
 * resource name of the first missing id.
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
 * 添加外部联系人页面Binding
 */
public final class ActivityAddExternalContactBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the root to that class; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ShapeButton btnAdd;
    @NonNull
    public final EasyRecyclerView recycler;

    private ActivityAddExternalContactBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityAddExternalContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddExternalContactBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_external_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddExternalContactBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view
        do {
        // btn_add is looked up before recycler, so when both are missing the error names btn_add.
        id = R.id.btn_add;
        ShapeButton btnAdd = ViewBindings.findChildViewById(rootView, id);
        if (btnAdd == null) break;

        id = R.id.recycler;
        EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) break;

        // Reached only after both lookups succeed; the RelativeLayout cast throws
        // ClassCastException if the layout root is of another class.
        return new ActivityAddExternalContactBinding((RelativeLayout) rootView, btnAdd, recycler);
        } while (false);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

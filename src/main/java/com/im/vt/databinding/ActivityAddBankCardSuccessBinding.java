/*
 * Binds the add-bank-card success layout, whose only required child is the view with id
 * tv_confirm, held as tvConfirm. inflate builds the view tree from
 * R.layout.activity_add_bank_card_success and passes its root to bind. bind checks that single
 * lookup and only then constructs the instance, so tvConfirm is never null once a binding exists.
 */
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
 * 添加银行卡成功页面Binding
 */
public final class ActivityAddBankCardSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvConfirm;

    private ActivityAddBankCardSuccessBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated detached, so the returned view is the layout root; attaching it afterwards when
        // attachToParent is true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_bank_card_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddBankCardSuccessBinding bind(@NonNull View rootView) {
        // With only one view there is no break loop; the same id constant serves for both the
        // lookup and the error name.
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
        if (tvConfirm == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_confirm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes a LinearLayout root; a root of another class throws ClassCastException.
        return new ActivityAddBankCardSuccessBinding((LinearLayout) rootView, tvConfirm);
    }
}

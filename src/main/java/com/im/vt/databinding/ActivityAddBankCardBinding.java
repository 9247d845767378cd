/*
 * Holds typed references to the views of the add-bank-card layout, so callers reach each view
 * through a field instead of looking it up by id. Callers get an instance from inflate, which
 * inflates R.layout.activity_add_bank_card and passes the root to bind, or they call bind on a
 * tree already inflated from that layout. bind resolves all fifteen child views before the private
 * constructor runs, so an instance exists only when every field is non-null. The root LinearLayout
 * is exposed through getRoot.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * 添加银行卡页面Binding
 */
public final class ActivityAddBankCardBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot; it is typed LinearLayout
     * because bind casts the layout root to that class.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout clCardType;
    @NonNull
    public final ConstraintLayout clInputAll;
    @NonNull
    public final ConstraintLayout clMobile;
    @NonNull
    public final EditText etCardNo;
    @NonNull
    public final EditText etCardholder;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final ImageView ivClearCardNo;
    @NonNull
    public final ImageView ivClearCardholder;
    @NonNull
    public final ImageView ivClearMobile;
    @NonNull
    public final TextView tvCardNo;
    /**
     * Declared as EditText, not TextView, so the view found under R.id.tv_card_type is assigned as
     * an editable field; a view of another class under that id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final EditText tvCardType;
    @NonNull
    public final TextView tvCardTypeTip;
    @NonNull
    public final TextView tvCardholder;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvMobile;

    /**
     * Private: instances come only from bind, which has already checked every argument for null;
     * the parameter order follows the field order and bind's lookup order.
     */
    private ActivityAddBankCardBinding(@NonNull LinearLayout rootView,
                                       @NonNull ConstraintLayout clCardType,
                                       @NonNull ConstraintLayout clInputAll,
                                       @NonNull ConstraintLayout clMobile,
                                       @NonNull EditText etCardNo,
                                       @NonNull EditText etCardholder,
                                       @NonNull EditText etMobile,
                                       @NonNull ImageView ivClearCardNo,
                                       @NonNull ImageView ivClearCardholder,
                                       @NonNull ImageView ivClearMobile,
                                       @NonNull TextView tvCardNo,
                                       @NonNull EditText tvCardType,
                                       @NonNull TextView tvCardTypeTip,
                                       @NonNull TextView tvCardholder,
                                       @NonNull TextView tvConfirm,
                                       @NonNull TextView tvMobile) {
        this.rootView = rootView;
        this.clCardType = clCardType;
        this.clInputAll = clInputAll;
        this.clMobile = clMobile;
        this.etCardNo = etCardNo;
        this.etCardholder = etCardholder;
        this.etMobile = etMobile;
        this.ivClearCardNo = ivClearCardNo;
        this.ivClearCardholder = ivClearCardholder;
        this.ivClearMobile = ivClearMobile;
        this.tvCardNo = tvCardNo;
        this.tvCardType = tvCardType;
        this.tvCardTypeTip = tvCardTypeTip;
        this.tvCardholder = tvCardholder;
        this.tvConfirm = tvConfirm;
        this.tvMobile = tvMobile;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, so changes made through it show in the
        // displayed tree.
        return rootView;
    }

    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given: the parent still supplies
        // layout params for the root, and inflate returns the layout root that bind needs rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_add_bank_card, parent, false);
        // attachToParent true requires a non-null parent, because parent.addView is then called;
        // the root is attached before bind resolves its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddBankCardBinding bind(@NonNull View rootView) {
        // Declared outside the loop so that its last value, the id being looked up when a break
        // happens, is still available for the error message after the loop.
        int id;
        // Breaks out with the id of the first missing view
        do {
        // Lookups run in a fixed order; when several views are missing, only the first in this
        // order is reported.
        id = R.id.cl_card_type;
        ConstraintLayout clCardType = ViewBindings.findChildViewById(rootView, id);
        if (clCardType == null) break;

        id = R.id.cl_input_all;
        ConstraintLayout clInputAll = ViewBindings.findChildViewById(rootView, id);
        if (clInputAll == null) break;

        id = R.id.cl_mobile;
        ConstraintLayout clMobile = ViewBindings.findChildViewById(rootView, id);
        if (clMobile == null) break;

        id = R.id.et_card_no;
        EditText etCardNo = ViewBindings.findChildViewById(rootView, id);
        if (etCardNo == null) break;

        id = R.id.et_cardholder;
        EditText etCardholder = ViewBindings.findChildViewById(rootView, id);
        if (etCardholder == null) break;

        id = R.id.et_mobile;
        EditText etMobile = ViewBindings.findChildViewById(rootView, id);
        if (etMobile == null) break;

        id = R.id.iv_clear_card_no;
        ImageView ivClearCardNo = ViewBindings.findChildViewById(rootView, id);
        if (ivClearCardNo == null) break;

        id = R.id.iv_clear_cardholder;
        ImageView ivClearCardholder = ViewBindings.findChildViewById(rootView, id);
        if (ivClearCardholder == null) break;

        id = R.id.iv_clear_mobile;
        ImageView ivClearMobile = ViewBindings.findChildViewById(rootView, id);
        if (ivClearMobile == null) break;

        id = R.id.tv_card_no;
        TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
        if (tvCardNo == null) break;

        id = R.id.tv_card_type;
        EditText tvCardType = ViewBindings.findChildViewById(rootView, id);
        if (tvCardType == null) break;

        id = R.id.tv_card_type_tip;
        TextView tvCardTypeTip = ViewBindings.findChildViewById(rootView, id);
        if (tvCardTypeTip == null) break;

        id = R.id.tv_cardholder;
        TextView tvCardholder = ViewBindings.findChildViewById(rootView, id);
        if (tvCardholder == null) break;

        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) break;

        id = R.id.tv_mobile;
        TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
        if (tvMobile == null) break;

        // The cast assumes the layout root is a LinearLayout; a root of another class throws
        // ClassCastException here instead of the missing-view error.
        return new ActivityAddBankCardBinding((LinearLayout) rootView, clCardType, clInputAll, clMobile,
                etCardNo, etCardholder, etMobile, ivClearCardNo, ivClearCardholder, ivClearMobile,
                tvCardNo, tvCardType, tvCardTypeTip, tvCardholder, tvConfirm, tvMobile);
        } while (false);
        // Worked case: if et_mobile were absent, the loop breaks with id = R.id.et_mobile,
        // getResourceName returns a name ending in id/et_mobile, and the message is "Missing
        // required view with ID: " followed by that name; the five views found earlier are
        // dropped.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds the header of an add-external-contact form. It inflates one layout holding name and phone
 * edit rows plus tag and leader option rows, fills their labels from HTML string resources, and
 * limits the phone field. Callers attach click listeners to the option rows, show chosen leaders
 * as joined text, and can hide the edit rows or disable the phone field.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;

public class ExternalContactAddHeader extends FrameLayout {
    public CommonEditTextLayout tvName;
    public CommonEditTextLayout tvPhone;
    public CommonOptionLayout tag, leader;


    public ExternalContactAddHeader(Context context) {
        super(context);
        initView();
    }

    public ExternalContactAddHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExternalContactAddHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_add_external_contact_header, this);

        tvName = inflate.findViewById(R.id.commonEditText_name);
        tvPhone = inflate.findViewById(R.id.commonEditText_phone);
        tag = inflate.findViewById(R.id.commonOption_tag);
        leader = inflate.findViewById(R.id.commonOption_leader);
        // The labels are parsed as HTML, so markup in these string resources is rendered, not
        // shown as text.
        tvName.getName().setText(Html.fromHtml(
                tvName.getContext().getString(R.string.external_contact_input_name_info)));
        tvPhone.getName().setText(Html.fromHtml(
                tvPhone.getContext().getString(R.string.external_contact_input_phone_info)));
        tag.getTitleTextView().setText(Html.fromHtml(
                tag.getContext().getString(R.string.external_contact_input_tag_info)));
        leader.getTitleTextView().setText(Html.fromHtml(
                tag.getContext().getString(R.string.external_contact_input_leader)));

        tvPhone.getEditName().setFilterLength(11);
        tvPhone.getEditName().setInputType(InputType.TYPE_CLASS_PHONE);

    }

    public void setTagListener(OnClickListener onClickListener) {
        tag.setOnClickListener(onClickListener);
    }

    public void setLeaderListener(OnClickListener onClickListener) {
        leader.setOnClickListener(onClickListener);
    }

    /**
     * Joins each member's name from AppUtil.getNickName with the ideographic comma and no trailing
     * separator; three leaders give name1、name2、name3. Null or an empty list sets an empty second
     * description, which CommonOptionLayout hides.
     */
    public void setLeader(ArrayList<GroupMember> checkItem) {
        if (checkItem == null || checkItem.size() == 0) {
            leader.setSecondDesc("");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < checkItem.size(); i++) {
            buffer.append(AppUtil.getNickName(
                    checkItem.get(i).getRemarkName(),
                    checkItem.get(i).getLastName()));
            if (i != checkItem.size() - 1) {
                buffer.append("、");
            }
        }
        leader.setSecondDesc(buffer.toString());
    }

    public void setPhoneEnabled(boolean isEnable) {
        tvPhone.getEditName().setEnabled(isEnable);
    }

    /**
     * Hides both edit rows with GONE, so only the tag and leader rows remain and they take up the
     * freed space.
     */
    public void setMultipleAdd() {
        tvPhone.setVisibility(GONE);
        tvName.setVisibility(GONE);
    }
}

/*
 * Shows the settings page for an external contact, whose rows forward their actions to a host
 * implementing ContactSettingListener. newInstance stores whether the contact is a not-BM user,
 * and initView reads that flag back, hides the remark, send-card and invite rows for such users
 * and registers the click and toggle handlers. onAttach picks up the listener from the host
 * context, and each click or toggle is dropped when no listener is attached. The blacklist refresh
 * callback does nothing.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.framework.mvp.expansion.NavigationBarFragment;
import com.im.vt.R;
import com.im.vt.ui.contact.listener.ContactSettingCallBack;
import com.im.vt.ui.contact.listener.ContactSettingListener;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExternalContactInfoSettingFragment extends NavigationBarFragment implements ContactSettingCallBack {


    @BindView(R.id.item_remarks)
    CommonOptionLayout itemRemarks;
    @BindView(R.id.item_send_card)
    CommonOptionLayout itemSendCard;
    @BindView(R.id.item_invite_to_mycompany)
    CommonOptionLayout itemInviteToMycompany;
    @BindView(R.id.item_edit_external_contact)
    CommonOptionLayout itemEditExternalContact;
    @BindView(R.id.item_special_focus)
    CommonOptionLayout itemSpecialFocus;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;


    /**
     * Null unless the host context implements the interface; every handler checks it before use.
     */
    public ContactSettingListener contactSettingListener;
    /**
     * Read from the arguments in initView; when true, three rows are hidden.
     */
    public boolean notBMUser;

    public static ExternalContactInfoSettingFragment newInstance(boolean isNotBMUser) {
        ExternalContactInfoSettingFragment externalContactInfoSettingFragment = new ExternalContactInfoSettingFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNotBMUser", isNotBMUser);
        externalContactInfoSettingFragment.setArguments(args);
        return externalContactInfoSettingFragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The views must be bound before the scroll setup and the visibility changes that follow.
        ButterKnife.bind(this, rootView);
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(R.string.chat_info_setting);
        // The key must match the one written in newInstance; a missing key reads as false, so all
        // rows stay visible.
        notBMUser = getArguments().getBoolean("isNotBMUser");
        if (notBMUser) {
            itemRemarks.setVisibility(View.GONE);
            itemSendCard.setVisibility(View.GONE);
            itemInviteToMycompany.setVisibility(View.GONE);
        }
        itemRemarks.setOnClickListener(this);
        itemSendCard.setOnClickListener(this);
        itemInviteToMycompany.setOnClickListener(this);
        itemEditExternalContact.setOnClickListener(this);
        // The special-focus row reports its new state straight to the host and is not hidden for
        // not-BM users.
        itemSpecialFocus.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked) {
                if (contactSettingListener != null) {
                    contactSettingListener.specialFocuse(isChecked);
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflates with no parent, so layout parameters on the root of the layout are not resolved
        // against a container here.
        return getLayoutInflater().inflate(R.layout.fragment_external_contact_info_setting, null);
    }


    @Override
    public void addToBlackListForRefresh(boolean flag) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ContactSettingListener) {
            contactSettingListener = (ContactSettingListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The switch then handles only the four setting
        // rows, and any other id passes through untouched.
        super.onClick(v);
        switch (v.getId()) {
            // 设置备注
            case R.id.item_remarks:
                if (contactSettingListener != null) {
                    contactSettingListener.setRemark();
                }
                break;
            case R.id.item_send_card:
                if (contactSettingListener != null) {
                    contactSettingListener.sendCard();
                }
                break;
            case R.id.item_invite_to_mycompany:
                if (contactSettingListener != null) {
                    contactSettingListener.inviteToMyCompany();
                }
                break;
            case R.id.item_edit_external_contact:
                if (contactSettingListener != null) {
                    contactSettingListener.editExternalContact();
                }
                break;
        }
    }

}

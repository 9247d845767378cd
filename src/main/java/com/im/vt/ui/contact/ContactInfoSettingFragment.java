/*
 * Shows the settings page for one contact and passes each user action to a host listener instead
 * of acting on it. newInstance packs the contact and a conversation id into the arguments, and
 * initData reads them back and shows the delete-friend button only for friends. initView binds the
 * views, turns the refresh layout into a bouncing scroller, and wires the rows, the button and two
 * switches to ContactSettingListener. onAttach takes that listener from the host Activity. The
 * host reports blacklist results back through addToBlackListForRefresh.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.shape.ShapeButton;
import com.framework.mvp.expansion.NavigationBarFragment;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.listener.ContactSettingCallBack;
import com.im.vt.ui.contact.listener.ContactSettingListener;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactInfoSettingFragment extends NavigationBarFragment implements ContactSettingCallBack {
    /**
     * Sets the blacklist switch to res after the host has handled a change. The NoEvent setter is
     * used so that, going by its name, this refresh does not fire the switch listener and call
     * addToBlack again.
     */
    @Override
    public void addToBlackListForRefresh(boolean res) {
        itemAddToBlack.setCheckedImmediatelyNoEvent(res);
    }

    /**
     * Null until initData reads it from the arguments.
     */
    public ContactEntity contactEntity;
    /**
     * The keys written here, "conversionId" and "contactEntity", must match the ones initData
     * reads.
     */
    public static ContactInfoSettingFragment newInstance(ContactEntity contactEntity, String conversionId) {
        ContactInfoSettingFragment fragment = new ContactInfoSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversionId", conversionId);
        bundle.putParcelable("contactEntity", contactEntity);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.item_remarks)
    CommonOptionLayout itemRemarks;
    @BindView(R.id.item_send_card)
    CommonOptionLayout itemSendCard;
    @BindView(R.id.item_invite_to_mycompany)
    CommonOptionLayout itemInviteToMycompany;
    @BindView(R.id.item_join_external_contact)
    CommonOptionLayout itemJoinExternalContact;
    @BindView(R.id.item_special_focus)
    CommonOptionLayout itemSpecialFocus;
    @BindView(R.id.item_add_to_black)
    CommonOptionLayout itemAddToBlack;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.bt_delete_friend)
    ShapeButton btDeleteFriend;

    /**
     * Null unless the host Activity implements ContactSettingListener or the field is assigned
     * from outside. Every callback checks it first, so without a listener taps and switch changes
     * do nothing.
     */
    public ContactSettingListener listener;

    public String conversationId;

    @Override
    public void initData() {
        super.initData();
        // getArguments() and contactEntity are used without null checks, so the fragment must be
        // created through newInstance with a non-null contact.
        conversationId = getArguments().getString("conversionId");
        contactEntity = getArguments().getParcelable("contactEntity");
        // Non-friends get GONE rather than INVISIBLE, so the button takes no layout space.
        if (contactEntity.isFriend() == true) {
            btDeleteFriend.setVisibility(View.VISIBLE);
        } else {
            btDeleteFriend.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // Must run before any use of the @BindView fields below.
        ButterKnife.bind(this, root);
        // With refresh and load-more both off, the layout only adds the over-scroll bounce to a
        // plain scroll container.
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);        //是否启用越界回弹
        ptrLayout.setEnablePureScrollMode(true);          //是否启用纯滚动模式
        ptrLayout.setEnableOverScrollDrag(true);        //是否启用越界拖动
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(R.string.chat_info_setting);

        itemRemarks.setOnClickListener(this);
        itemSendCard.setOnClickListener(this);
        itemInviteToMycompany.setOnClickListener(this);
        itemJoinExternalContact.setOnClickListener(this);

        btDeleteFriend.setOnClickListener(this);
        // The two switch rows report through checked-change listeners rather than onClick, which
        // is why onClick has no case for them.
        itemSpecialFocus.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean ischecked) {
                if (listener != null) {
                    listener.specialFocuse(ischecked);
                }
            }
        });
        itemAddToBlack.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean ischecked) {
                if (listener != null) {
                    listener.addToBlack(ischecked);
                }
            }
        });

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root's XML layout params are not resolved
        // against a container.
        return getLayoutInflater().inflate(R.layout.fragment_contact_info_setting, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity that implements the interface is taken; any other host leaves listener
        // unchanged.
        if (context instanceof ContactSettingListener) {
            listener = (ContactSettingListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each listed row or button maps to exactly one listener call. Any other id is ignored
        // after super.onClick.
        switch (v.getId()) {
            case R.id.item_remarks:
                if (listener != null) {
                    listener.setRemark();
                }
                break;
            case R.id.item_send_card:
                if (listener != null) {
                    listener.sendCard();
                }
                break;
            case R.id.item_invite_to_mycompany:
                if (listener != null) {
                    listener.inviteToMyCompany();
                }
                break;
            case R.id.item_join_external_contact:
                if (listener != null) {
                    listener.joinToExternalContact();
                }
                break;
            case R.id.bt_delete_friend:
                if (listener != null) {
                    listener.deleteFriend();
                }
                break;
        }
    }

    /**
     * Nothing is fetched here, because everything shown comes from the arguments.
     */
    @Override
    public void loadData() {

    }

}

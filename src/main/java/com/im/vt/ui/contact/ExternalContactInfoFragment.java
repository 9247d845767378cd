/*
 * Shows the profile of an external contact passed in as a parcelable ContactEntity and routes user
 * actions to the hosting activity. The entity arrives through the fragment arguments (newInstance
 * or setArguments) and is read in initData, and initContactInfo fills the bound rows from it;
 * onRefresh repeats that fill with a newer entity. Clicks either go to the host through
 * ContactActionListener, when the host implements it, or open the company list, tag editor or
 * manager picker screens. onActivityResult takes the edited tags and managers, patches the
 * entity's first company entry, redraws the rows and tells the host.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.ExternalContactInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.ui.contact.listener.ContactActionListener;
import com.im.vt.ui.contact.listener.ContactRefreshListener;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.group.SettingGroupManagerActivity;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

@RequiresPresenter(ExternalContactInfoFragmentPresenter.class)
public class ExternalContactInfoFragment extends BaseFragment<ExternalContactInfoFragmentPresenter> implements View.OnClickListener, ContactRefreshListener {


    @BindView(R.id.item_im_id)
    CommonOptionLayout itemImId;
    @BindView(R.id.item_phone_number)
    CommonOptionLayout itemPhoneNumber;
    @BindView(R.id.item_sign)
    CommonOptionLayout itemSign;
    @BindView(R.id.item_profession)
    CommonOptionLayout itemProfession;
    @BindView(R.id.item_tag)
    CommonOptionLayout itemTag;
    @BindView(R.id.item_postgroup)
    CommonOptionLayout itemPostgroup;
    @BindView(R.id.bt_add_contact)
    ShapeButton btAddContact;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.bt_other_company)
    ShapeButton btOtherCompany;
    @BindView(R.id.bt_send_msg)
    ShapeButton btSendMsg;
    @BindView(R.id.ll_picture)
    MessagePicturesLayout ll_picture;
    @BindView(R.id.ll_friend_circle)
    LinearLayout ll_friend_circle;

    /**
     * The contact being shown. initData, initContactInfo and onRefresh replace it, and
     * onActivityResult changes it in place before handing it back to the host.
     */
    public ContactEntity contactEntity;
    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and every host-bound action is silently skipped.
     */
    public ContactActionListener contactActionListener;

    public static ExternalContactInfoFragment newInstance(ContactEntity contactEntity) {
        ExternalContactInfoFragment contactInfoFragment = new ExternalContactInfoFragment();
        setArguments(contactInfoFragment, contactEntity);
        return contactInfoFragment;
    }

    /**
     * Stores the entity under the "contactEntity" key, which initData reads back, so both keys
     * must stay identical.
     */
    public static void setArguments(ExternalContactInfoFragment contactInfoFragment, ContactEntity contactEntity) {
        Bundle args = new Bundle();
        args.putParcelable("contactEntity", contactEntity);
        contactInfoFragment.setArguments(args);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_external_contact_info;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is non-null only when the fragment was created through newInstance or
        // setArguments.
        contactEntity = getArguments().getParcelable("contactEntity");
        // initContactInfo writes to the bound views, so it depends on initView having bound them.
        if (contactEntity != null) {
            initContactInfo(contactEntity);
        }
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        // Refresh and load-more are off and pure scroll mode is on, so only the over-scroll bounce
        // remains and the layout acts as an elastic scroll container.
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);

        btOtherCompany.setOnClickListener(this);
        btAddContact.setOnClickListener(this);
        btSendMsg.setOnClickListener(this);
        itemPostgroup.setOnClickListener(this);
        itemPhoneNumber.setOnClickListener(this);
        itemTag.setOnClickListener(this);
        ll_friend_circle.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }


    /**
     * For a not-BM user the friend-circle row, add button, IM id row and send button are hidden.
     * Otherwise the friend-circle row shows the latest moment images, and the add button shows
     * only when the contact is not yet a friend.
     */
    private void initContactInfo(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
        // 非BM用户
        if (contactEntity.isNotBMUser()) {
            ll_friend_circle.setVisibility(View.GONE);
            btAddContact.setVisibility(View.GONE);
            itemImId.setVisibility(View.GONE);
            btSendMsg.setVisibility(View.GONE);
        } else {
            ll_friend_circle.setVisibility(View.VISIBLE);
            if (contactEntity.getLastMomentImgList() != null) {
                ll_picture.set(contactEntity.getLastMomentImgList());
            }

            if (contactEntity.isFriend()) {
                btAddContact.setVisibility(View.GONE);
            } else {
                btAddContact.setVisibility(View.VISIBLE);
            }
        }

        // 手机号
        if (!TextUtils.isEmpty(contactEntity.getPhone())) {
            itemPhoneNumber.setSecondDesc(contactEntity.getPhone());
        }

        // The phone text turns blue only when the row shows a number without the mask; a row
        // reading "****" inside the number, or an empty row, keeps its default color. isHidePhone
        // reads the row itself, so when a refresh brings an empty phone the previous number stays
        // and is judged instead.
        if (!isHidePhone()) {
            itemPhoneNumber.getSecondDescTv().setTextColor(getResources().getColor(R.color.blue));
        }

        itemImId.setSecondDesc(contactEntity.getVtId());

        // An empty or null autograph falls back to a placeholder string.
        if (TextUtils.isEmpty(contactEntity.getAutograph())) {
            itemSign.setDesc(getString(R.string.contact_autograph));
        } else {
            itemSign.setDesc(contactEntity.getAutograph());
        }

        // Only the first company entry feeds the profession, tag and manager rows. With two or
        // more entries the other-company button appears. A null or empty list leaves all of these
        // rows as they were.
        if (contactEntity.getExternalContactInfo() != null && contactEntity.getExternalContactInfo().size() > 0) {
            // 公司
            ExternalContactInfo externalContactInfo = contactEntity.getExternalContactInfo().get(0);
            itemProfession.setTitle(externalContactInfo.getCompanyName());
            itemTag.setTags(externalContactInfo.getTags());
            // 其他公司
            if (contactEntity.getExternalContactInfo().size() > 1) {
                btOtherCompany.setVisibility(View.VISIBLE);
            } else {
                btOtherCompany.setVisibility(View.GONE);
            }
            // 负责人
            itemPostgroup.setSecondDesc(externalContactInfo.getMasterTitle());
        }
    }

    /**
     * True when the phone row is empty or contains the "****" mask.
     */
    private boolean isHidePhone() {
        String phoneNumber = itemPhoneNumber.getSecondDesc();
        return TextUtils.isEmpty(phoneNumber) || phoneNumber.contains("****");
    }

    @Override
    public void onRefresh(ContactEntity contactEntity) {
        // The new entity is kept even while there is no view, so later clicks and activity results
        // use it. The rows are refilled only while the view exists, because initContactInfo needs
        // the bound views.
        this.contactEntity = contactEntity;
        if (null == getView()) {
            return;
        } else {
            initContactInfo(contactEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 returns the edited tags under "extra_tags". The tag row updates in any case.
        // The entity's first company and the host are updated only when the listener, the entity
        // and a first company are present.
        if (requestCode == 123 && data != null) {
            ArrayList<ItemOption> extraTags = (ArrayList<ItemOption>) data.getSerializableExtra("extra_tags");
            itemTag.setTags(extraTags);
            // 更新tag
            if (contactActionListener != null && contactEntity != null
                    && contactEntity.getExternalContactInfo() != null && contactEntity.getExternalContactInfo().size() > 0) {
                contactEntity.getExternalContactInfo().get(0).setTags(extraTags);
                contactActionListener.updateContact(contactEntity);
            }
        } else if (requestCode == 10102 && data != null) {
            ArrayList<GroupMember> managerList = (ArrayList<GroupMember>) data.getSerializableExtra("extra_manage");
            if (contactEntity != null) {
                ExternalContactInfo externalContactInfo = contactEntity.getExternalContactInfo().get(0);
                externalContactInfo.setMasters(managerList);
                itemPostgroup.setSecondDesc(externalContactInfo.getMasterTitle());
                getPresenter().updateContactMaster(externalContactInfo.getExternalContactId(), managerList);
                if (contactActionListener != null) {
                    contactActionListener.updateContact(contactEntity);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ContactActionListener) {
            contactActionListener = (ContactActionListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one row or button registered in initView; the cases that need the host
        // do nothing without contactActionListener.
        switch (v.getId()) {
            case R.id.bt_other_company: // 其他公司
                // Hands the full company list to the company screen. The cast requires
                // getExternalContactInfo to return an ArrayList.
                ExternalContactCompanysActivity.startExternalContactCompanysActivity(getActivity(), (ArrayList<ExternalContactInfo>) contactEntity.getExternalContactInfo());
                break;
            case R.id.bt_add_contact: // 添加联系人
                if (contactActionListener != null) {
                    contactActionListener.addFriend();
                }
                break;
            case R.id.item_phone_number: // 打电话
                if (contactActionListener != null) {
                    contactActionListener.onCall();
                }
                break;
            case R.id.item_postgroup: // 设置负责人
                if (contactEntity != null && contactEntity.getExternalContactInfo() != null && contactEntity.getExternalContactInfo().size() > 0) {
                    ExternalContactInfo externalContactInfo = contactEntity.getExternalContactInfo().get(0);
                    ArrayList<GroupMember> groupMemberList = (ArrayList<GroupMember>) externalContactInfo.getMasters();
                    // The picker receives this fragment, the first company's current masters, its
                    // owner identifier and its top organization id.
                    SettingGroupManagerActivity.startExternalContactsManagerActivity(getActivity(), this, groupMemberList, externalContactInfo.getOwnerIdentifier(), externalContactInfo.getTopOrganizationId());
                }
                break;
            case R.id.bt_send_msg:
                if (null != contactActionListener) {
                    contactActionListener.sendMsg();
                }
                break;
            case R.id.ll_friend_circle:
                if (null != contactActionListener) {
                    contactActionListener.personalMoment(contactEntity.getIdentifier());
                }
                break;
            case R.id.item_tag: // 跳转编辑
                // Without a first company entry the editor opens with both ids at 0. The starting
                // tags are the ones currently shown in the row, not the entity's.
                int topOrganizationId = 0;
                long externalContactId = 0;
                if (contactEntity != null && contactEntity.getExternalContactInfo() != null && contactEntity.getExternalContactInfo().size() > 0) {
                    topOrganizationId = contactEntity.getExternalContactInfo().get(0).getTopOrganizationId();
                    externalContactId = contactEntity.getExternalContactInfo().get(0).getExternalContactId();
                }
                ExternalContactTagsActivity.startExtenalContactTagsActivity(getActivity(), this, itemTag.getItemOptions(), topOrganizationId, externalContactId);
                break;
        }
    }
}

/*
 * Shows a contact's profile details in a scrolling page and passes user actions to its host. The
 * entity arrives in the fragment arguments and is rendered by initContactInfo from initData.
 * onRefresh can later replace it and re-render the same views. Add-friend, send-message, moment
 * and call taps go to a ContactActionListener taken from the host context in onAttach, while the
 * other-company row opens CompanyOfficeListActivity directly. Views must be bound in initView
 * before initContactInfo runs, because it writes to them without checks.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.RealmString;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.listener.ContactActionListener;
import com.im.vt.ui.contact.listener.ContactRefreshListener;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@RequiresPresenter(ContactInfoFragmentPresenter.class)
public class ContactInfoFragment extends BaseFragment<ContactInfoFragmentPresenter> implements View.OnClickListener, ContactRefreshListener {

    @BindView(R.id.item_im_id)
    CommonOptionLayout itemImId;
    @BindView(R.id.item_phone_number)
    CommonOptionLayout itemPhoneNumber;
    @BindView(R.id.item_sign)
    CommonOptionLayout itemSign;
    @BindView(R.id.item_company)
    CommonOptionLayout itemCompany;
    @BindView(R.id.item_office)
    LinearLayout itemOffice;
    @BindView(R.id.item_postgroup)
    CommonOptionLayout itemPostgroup;
    @BindView(R.id.item_othercompany)
    CommonOptionLayout itemothercompany;
    @BindView(R.id.bt_send_msg)
    ShapeButton btSendMsg;
    @BindView(R.id.bt_add_friend)
    ShapeButton btAddFriend;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.ll_picture)
    MessagePicturesLayout ll_picture;
    @BindView(R.id.ll_friend_circle)
    LinearLayout ll_friend_circle;

    public ContactActionListener actionListener;

    /**
     * Holds the latest entity shown. Click handlers read it, so onRefresh updates it even when
     * there is no view yet.
     */
    public ContactEntity contactEntity;

    public static ContactInfoFragment newInstance(ContactEntity contactEntity) {
        ContactInfoFragment businessDetailFragment = new ContactInfoFragment();
        setArguments(businessDetailFragment, contactEntity);
        return businessDetailFragment;
    }

    /**
     * Stores the entity under the key contactEntity, the same key initData reads back.
     */
    public static void setArguments(ContactInfoFragment contactInfoFragment, ContactEntity contactEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("contactEntity", contactEntity);
        contactInfoFragment.setArguments(bundle);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_contact_info;
    }

    /**
     * Can run again on refresh. Department rows are cleared first, and most text rows whose entity
     * value is empty keep their previous text, while the signature falls back to a placeholder
     * string.
     */
    public void initContactInfo(ContactEntity entity) {
        contactEntity = entity;
        // Without this, each refresh would append another copy of the department rows.
        itemOffice.removeAllViews();
        if (entity.getLastMomentImgList() != null) {
            ll_picture.set(entity.getLastMomentImgList());
        }
        if (!TextUtils.isEmpty(entity.getVtId())) {
            itemImId.setSecondDesc(entity.getVtId(), R.drawable.copy);
            itemImId.getSecondDescTv().setTextColor(getResources().getColor(R.color.blue));
            itemImId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the id again at tap time and copies it trimmed, so an id made only of
                    // spaces copies nothing.
                    if (!TextUtils.isEmpty(entity.getVtId()) && !TextUtils.isEmpty(entity.getVtId().trim())) {
                        Utils.copyToClipboard(entity.getVtId().trim());
                        Utils.toast(getString(R.string.copy_ok));
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(entity.getPhone())) {
            itemPhoneNumber.setSecondDesc(entity.getPhone());
        }
        // The number is colored blue only when isHidePhone is false, that is, when the shown text
        // is non-empty and contains no **** mask; a text containing **** keeps the default color.
        if (!isHidePhone()) {
            itemPhoneNumber.getSecondDescTv().setTextColor(getResources().getColor(R.color.blue));
        }

        if (TextUtils.isEmpty(entity.getAutograph())) {
            itemSign.setDesc(getString(R.string.contact_autograph));
        } else {
            itemSign.setDesc(entity.getAutograph());
        }

        // Add-friend is hidden for friends and for blocked users alike, so only non-friends who
        // are not blocked see it.
        if (entity.isFriend() || entity.isBlack()) {
            btAddFriend.setVisibility(View.GONE);
        } else {
            btAddFriend.setVisibility(View.VISIBLE);
        }

        // With no company info, every company row keeps its current content and the other-company
        // row keeps its visibility.
        if (entity.getCompanyInfo() != null) {
            if (!TextUtils.isEmpty(entity.getCompanyInfo().getCompanyName())) {
                itemCompany.setSecondDesc(entity.getCompanyInfo().getCompanyName());
            }
            List<RealmString> departmentName = entity.getCompanyInfo().getDepartmentName();
            if (departmentName != null && departmentName.size() > 0) {
                // Inflates one row per department, in list order; for example, two names give two
                // rows under itemOffice.
                for (RealmString string : departmentName) {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_departmanet_layout, null);
                    itemOffice.addView(inflate);
                    CommonOptionLayout col_office = inflate.findViewById(R.id.col_office);
                    col_office.setSecondDesc(string.getName());
                }
            }
            if (!TextUtils.isEmpty(entity.getCompanyInfo().getPosition())) {
                itemPostgroup.setSecondDesc(entity.getCompanyInfo().getPosition());
            }
            // The other-company row is shown only when at least one other company is listed.
            if (entity.getCompanyInfo().getOtherCompanyInfo() != null && entity.getCompanyInfo().getOtherCompanyInfo().size() > 0) {
                itemothercompany.setVisibility(View.VISIBLE);
            } else {
                itemothercompany.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the text already set on the phone row rather than the entity, so it sees whatever
     * earlier steps left there.
     */
    private boolean isHidePhone() {
        String secondDesc = itemPhoneNumber.getSecondDesc();
        return TextUtils.isEmpty(secondDesc) || secondDesc.contains("****");
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Reads back the entity stored by setArguments, so the arguments must have been set first,
        // for example through newInstance.
        ContactEntity contactEntity = bundle.getParcelable("contactEntity");
        initContactInfo(contactEntity);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Binding has to happen before the listeners below are set, since the fields are null
        // until then.
        ButterKnife.bind(this, view);
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        // Refresh and load-more are off, and pure scroll mode leaves the layout as a scroll
        // container with overscroll bounce only.
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);
        btAddFriend.setOnClickListener(this);
        btSendMsg.setOnClickListener(this);
        itemPhoneNumber.setOnClickListener(this);
        itemothercompany.setOnClickListener(this);
        ll_friend_circle.setOnClickListener(this);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements ContactActionListener; otherwise the
        // taps that depend on it do nothing.
        if (context instanceof ContactActionListener) {
            actionListener = (ContactActionListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_friend:
                if (actionListener != null) {
                    actionListener.addFriend();
                }
                break;
            case R.id.bt_send_msg:
                if (actionListener != null) {
                    actionListener.sendMsg();
                }
                break;
            // Needs no listener and opens the company list directly with the current entity.
            case R.id.item_othercompany:
                CompanyOfficeListActivity.startCompanyOfficeListActivity(getActivity(), contactEntity);
                break;
            case R.id.ll_friend_circle:
                if (actionListener != null) {
                    actionListener.personalMoment(contactEntity.getIdentifier());
                }
                break;
            case R.id.item_phone_number:
                if (actionListener != null) {
                    actionListener.onCall();
                }
                break;
        }
    }

    @Override
    public void onRefresh(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
        // Before the view exists the bound fields are null, so only the field is updated.
        if (getView() == null) {
            return;
        }
        initContactInfo(contactEntity);
    }
}

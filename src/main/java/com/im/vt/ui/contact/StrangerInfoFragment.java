/*
 * Shows a stranger's profile card. It reads a ContactEntity from its arguments, fills the picture
 * strip and signature row, and forwards button clicks to a ContactActionListener taken from the
 * host context. Views are bound in initView and unbound in onDestroyView. onRefresh swaps in a new
 * entity and redraws it only while the view exists.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.BaseFragment;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.listener.ContactActionListener;
import com.im.vt.ui.contact.listener.ContactRefreshListener;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 陌生人资料卡
 *
 */
public class StrangerInfoFragment extends BaseFragment implements View.OnClickListener, ContactRefreshListener {
    @BindView(R.id.item_sign)
    CommonOptionLayout itemSign;
    @BindView(R.id.item_profession)
    CommonOptionLayout itemProfession;
    @BindView(R.id.item_postgroup)
    CommonOptionLayout itemPostgroup;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.bt_add_friend)
    ShapeButton btAddFriend;
    @BindView(R.id.ll_picture)
    MessagePicturesLayout ll_picture;
    @BindView(R.id.ll_friend_circle)
    LinearLayout ll_friend_circle;
    public ContactActionListener actionListener;
    public ContactEntity contactEntity;
    private Unbinder unbinder;

    /**
     * Stores the entity under "contactEntity", the key initData reads back.
     */
    public static StrangerInfoFragment newInstance(ContactEntity contactEntity) {
        StrangerInfoFragment fragment = new StrangerInfoFragment();
        setArguments(fragment, contactEntity);
        return fragment;
    }

    /**
     * Replaces the fragment's arguments with a new bundle holding only the entity.
     */
    public static void setArguments(StrangerInfoFragment contactInfoFragment, ContactEntity contactEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("contactEntity", contactEntity);
        contactInfoFragment.setArguments(bundle);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_stranger_info;
    }

    /**
     * Needs bound views. It leaves the picture strip unchanged when the image list is null. An
     * empty signature shows the placeholder string instead.
     */
    public void initContactInfo(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
        if (contactEntity.getLastMomentImgList() != null) {
            ll_picture.set(contactEntity.getLastMomentImgList());
        }
        if (TextUtils.isEmpty(contactEntity.getAutograph())) {
            itemSign.setDesc(getString(R.string.contact_autograph));
        } else {
            itemSign.setDesc(contactEntity.getAutograph());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The entity comes from the arguments each time the data is set up, not from an earlier
        // onRefresh.
        contactEntity = getArguments().getParcelable("contactEntity");
        initContactInfo(contactEntity);
    }

    @Override
    public void loadData() {
    }

    /**
     * Disables refresh and load-more but enables pure-scroll and over-scroll, so the layout only
     * bounces when dragged.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);
        ll_friend_circle.setOnClickListener(this);
        btAddFriend.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset stops a second unbind, which the binding would reject with an
        // exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements it; otherwise every click branch below
        // does nothing.
        if (context instanceof ContactActionListener) {
            actionListener = (ContactActionListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.ll_friend_circle:
                if (actionListener != null) {
                    // Uses the identifier of the current entity, which onRefresh may have
                    // replaced.
                    actionListener.personalMoment(contactEntity.getIdentifier());
                }
                break;
        }
    }

    /**
     * The new entity is stored even without a view, but it is redrawn only when the view exists.
     */
    @Override
    public void onRefresh(ContactEntity entity) {
        this.contactEntity = entity;
        if (getView() == null) {
            return;
        }
        initContactInfo(contactEntity);

    }
}

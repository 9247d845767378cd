/*
 * Screen for picking contacts to form a group chat. Three static launchers set the mode extra and
 * request code 1002, and onCreate reads the mode and an optional contact, then sends search text
 * and index-bar letters to the presenter. Tapping a row calls setSelect, which keeps selectList
 * and the horizontal avatar strip in step and enables the right button once two avatars are shown.
 * onRightClick hands a copy of selectList to the presenter. A result returned under request code
 * 1002 is passed on to this screen's caller with result code 1003, and the screen then finishes.
 */
package com.im.vt.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CreateGroupPresenter.class)
public class CreateGroupActivity extends NavigationListActivity<CreateGroupPresenter, ContactEntity> implements IndexView.OnWordsChangeListener {

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.line_view)
    View lineView;

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Intent extra key that holds the mode; onCreate falls back to CREATE_GROUP_TYPE_CREATE when
     * the extra is absent.
     */
    public static final String CREATE_GROUP_TYPE = "CREATE_GROUP_TYPE";
    public static final int CREATE_GROUP_TYPE_CREATE = 0;
    public static final int CREATE_GROUP_TYPE_FORWARD = 1;
    public static final int CREATE_GROUP_TYPE_ORGANIZATION = 2;
    /**
     * Every launcher starts this screen with this code, and onActivityResult relays only results
     * that come back under it.
     */
    public static final int EXTRA_FORWARD_CREATE_REQUEST_CODE = 1002;
    /**
     * Sent back as the result code, not as a request code, when a child result is relayed.
     */
    public static final int EXTRA_FORWARD_CREATE_EDIT_REQUEST_CODE = 1003;
    public int createGroupType = CREATE_GROUP_TYPE_CREATE;

    /**
     * Holds the same entities in the same order as selectList, because setSelect removes from both
     * lists at one shared index.
     */
    public CreateGroupAvaterAdapter avatarAdapter;
    private List<ContactEntity> selectList = new ArrayList<>();

    /**
     * Set only by the chat-info launcher and null for the other launches; initHeader places it
     * first in both selection lists.
     */
    public ContactEntity privateContactEntity;

    /**
     * 转发创建群组专用Intent
     */
    public static void startCreateGroupActivityForForward(Activity act) {
        Intent intent = new Intent(act, CreateGroupActivity.class);
        intent.putExtra(CREATE_GROUP_TYPE, CREATE_GROUP_TYPE_FORWARD);
        act.startActivityForResult(intent, EXTRA_FORWARD_CREATE_REQUEST_CODE);
    }

    /**
     * 群聊详情页创建群组专用Intent
     */
    public static void startCreateGroupActivityForChatinfo(Activity act, ContactEntity entity) {
        Intent intent = new Intent(act, CreateGroupActivity.class);
        intent.putExtra(CREATE_GROUP_TYPE, CREATE_GROUP_TYPE_CREATE);
        // The cast requires the entity to be Parcelable; otherwise it throws ClassCastException
        // before the screen starts.
        intent.putExtra("contactEntity", (Parcelable) entity);
        act.startActivityForResult(intent, EXTRA_FORWARD_CREATE_REQUEST_CODE);
    }

    public static void startCreateGroupActivityForOrganization(Activity act, int realCompanyId) {
        Intent intent = new Intent(act, CreateGroupActivity.class);
        intent.putExtra(CREATE_GROUP_TYPE, CREATE_GROUP_TYPE_ORGANIZATION);
        intent.putExtra("organizationId", realCompanyId);
        act.startActivityForResult(intent, EXTRA_FORWARD_CREATE_REQUEST_CODE);
    }

    @Override
    public ListConfig getConfig() {
        // The list starts without its progress view.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_create_group).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new CreateGroupViewholder(parent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("flag_flag", this.getClass().getName());
        // A child that returns no data leaves this screen open rather than finishing it.
        if (data == null) {
            return;
        }
        // Copies the name, conversionId and groupUsers strings from the child into a new result
        // for the caller.
        if (requestCode == EXTRA_FORWARD_CREATE_REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("conversionId", data.getStringExtra("conversionId"));
            intent.putExtra("groupUsers", data.getStringExtra("groupUsers"));
            setResult(EXTRA_FORWARD_CREATE_EDIT_REQUEST_CODE, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every @BindView field is used below it.
        ButterKnife.bind(this);
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);

        if (getIntent() != null) {
            createGroupType = getIntent().getIntExtra(CREATE_GROUP_TYPE, CREATE_GROUP_TYPE_CREATE);
            // Read before initSelectRecycler runs, because initHeader checks this field.
            privateContactEntity = getIntent().getParcelableExtra("contactEntity");
        }

        setTitle(getString(R.string.create_group_activity));
        setRightTitle(getString(R.string.complete));
        getRightTextView().setBackgroundResource(R.drawable.bg_click_title_right_yellow);
        // Disabled until setSelect finds at least two avatars.
        setRightTitleEnable(false);
        hideBottomLine();

        ImmersionBar.with(this)
                .barColor(R.color.color_111111)
                .init();
        rootView.setBackgroundColor(getColor(R.color.color_111111));
        lineView.setBackgroundColor(getColor(R.color.color_2C2D2C));
        etSearch.setTextColor(getColor(R.color.white));
        setTitleViewColor(R.color.white);
        setLeftDrawable(R.drawable.ic_back_white);
        setNavigationBarBgColor(R.color.color_111111);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sends the whole current text on every change, so clearing the field sends an
                // empty key.
                String key = charSequence.toString();
                getPresenter().search(key);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Must run after the intent is read, so that the preloaded contact appears in the strip.
        initSelectRecycler();
    }

    /**
     * 点击右键创建群聊
     */
    @Override
    public void onRightClick() {
        // Takes a snapshot so that taps made after this point do not change the list the presenter
        // receives.
        List<ContactEntity> userList = new ArrayList<>(selectList);
        // With nothing selected, the user gets a toast and no group is created.
        if (userList.size() > 0) {
            String conversionId = VtUserCache.getInstance().getVTUser().getLastName() + getString(R.string.str_separator);
            for (ContactEntity item : avatarAdapter.getData()) {
                conversionId += AppUtil.getNickName(item.getRemark(), item.getLastName()) + getString(R.string.str_separator);
                int byteLength = AppUtil.byteLength(conversionId);
                if (byteLength >= 32) {
                    break;
                }
            }
            String subString = AppUtil.substringCn(conversionId, 32);
            if (subString.endsWith(getString(R.string.str_separator))) {
                subString.substring(0, subString.length() - 1);
            }
            getPresenter().createGroupConversation(userList, "");
        } else {
            Utils.toast(getString(R.string.create_group_no_select_contact));
        }
    }

    @Override
    public void wordsChange(String v) {
        getPresenter().wordsChange(v);
    }

    /**
     * pos is the position in the presenter's contact adapter, and the same entity object is shared
     * with that adapter.
     */
    public void setSelect(int pos) {
        ContactEntity contactEntity = getPresenter().getAdapter().getItem(pos);
        boolean isChecked = contactEntity.isChecked();
        contactEntity.setChecked(!isChecked);

        //点击条目时是拉黑用户弹出提示界面
        if (contactEntity.getStatus() == 3) {
            String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
            DialogManager.showDialog(this, getResources().getString(R.string.del_from_black),
                    getResources().getString(R.string.del_from_black_info, nickName),
                    v -> {
                        getPresenter().delFromBlackList(pos, contactEntity.getIdentifier());
                    },
                    v -> {
                    });
            return;
        }

        // The match is by identifier, not by reference, so the preloaded contact from the intent
        // is found even though it is a different object.
        boolean isExists = false;
        int i = -1;
        for (ContactEntity selectItem : selectList) {
            if (contactEntity.getIdentifier().equals(selectItem.getIdentifier())) {
                isExists = true;
                i = selectList.indexOf(selectItem);
                break;
            }
        }

        // The adapter's selection state decides whether to add or remove, and an entry is added
        // only if it is not already in the list.
        if (getPresenter().getAdapter().isSelected(pos)) {
            if (!isExists) {
                selectList.add(getPresenter().getAdapter().getItem(pos));
                avatarAdapter.addData(getPresenter().getAdapter().getItem(pos));
                // Scrolls the strip so the newest avatar is visible.
                selectRecycler.scrollToPosition(avatarAdapter.getData().size() - 1);
            }
        } else if (isExists) {
            // Index i is valid for both lists only because they are kept in the same order.
            selectList.remove(i);
            avatarAdapter.getData().remove(i);
            avatarAdapter.notifyDataSetChanged();
        }

        // The search icon shows only while nothing is selected.
        if (selectList.isEmpty()) {
            etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.drawable.ic_search_ic), null, null, null);
        } else {
            etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // For example, one picked row plus a preloaded contact makes two avatars and enables the
        // button.
        setRightTitleEnable(avatarAdapter.getData().size() >= 2);

        //动态改变 RecyclerView 的宽度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) selectRecycler.getLayoutParams();
        // Waits 20 ms so that getWidth reflects the layout after this change. From five selections
        // on, the strip's width is fixed at its measured width; below five it goes back to
        // WRAP_CONTENT. For example, a fifth pick fixes the width and removing one of five
        // restores wrapping.
        selectRecycler.postDelayed(() -> {
            if (selectList.size() >= 5) {
                // Layout params are reset only when the mode actually changes, which avoids
                // needless relayouts.
                if (layoutParams.width == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    layoutParams.width = selectRecycler.getWidth();
                    selectRecycler.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.width != ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    selectRecycler.setLayoutParams(layoutParams);
                }
            }
        }, 20);

    }

    private void initSelectRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        selectRecycler.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Adding or removing an avatar is animated over 200 ms.
        itemAnimator.setAddDuration(200);
        itemAnimator.setRemoveDuration(200);
        selectRecycler.setItemAnimator(itemAnimator);

        avatarAdapter = new CreateGroupAvaterAdapter(R.layout.item_group_avatar);
        selectRecycler.setAdapter(avatarAdapter);

        // Runs after the adapter is attached, because initHeader adds data to it.
        initHeader();
    }

    private void initHeader() {
        if (privateContactEntity != null) {
            avatarAdapter.addData(privateContactEntity);
            selectList.add(privateContactEntity);
        }
    }

    public ContactEntity getPrivateContactEntity() {
        return privateContactEntity;
    }

    /**
     * True only when the organization launcher started the screen.
     */
    public boolean isByOrganization() {
        return createGroupType == CREATE_GROUP_TYPE_ORGANIZATION;
    }
}

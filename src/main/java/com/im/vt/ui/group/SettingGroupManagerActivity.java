/*
 * List screen for people in a group or room, with four modes chosen by the "uiType" extra: group
 * managers, external contacts, room managers and room members. The presenter loads the list and
 * calls updateUI. That call stores the space, the chat and the logged-in user's permission value,
 * and each row's view holder reads them through the static accessors to decide whether it can be
 * deleted. The add button opens a member picker with request code 12. onActivityResult sends each
 * returned selection to the matching presenter call, keyed by request code. In external-contacts
 * mode, leaving the screen returns the current selection to the caller instead of closing plainly.
 */
package com.im.vt.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.databinding.ActivitySettingGroupManagerBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.group.select.SelectMemberActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.space.SpaceHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RequiresPresenter(SettingGroupManagerPresenter.class)
public class SettingGroupManagerActivity extends NavigationListActivity<SettingGroupManagerPresenter, GroupMember> {
    public static String ACTION_DELETE = "delete";
    public static String ACTION_ADD = "add";

    public static final int UI_TYPE_SETTING_GROUP_MANAGER = 0;
    public static final int UI_TYPE_SETTING_EXTERNALCONTACT_MANAGER = 1;//外部联系人管理页面
    public static final int UI_TYPE_SETTING_ROOM_MANAGER = 2;
    public static final int UI_TYPE_SETTING_ROOM_MEMBER = 3;//房间 成员页面

    public static final int ADD_EXTRA_ADDEXTERNAL_CODE = 10102;//外部联系人添加

    public static final int GETMEMBER_REQUEST_CODE = 10103;//获取集团外部联系人的请求code
    public static final String EXTRA_ADDEXTERNAL_MANAGER = "extra_manage";//外部联系人管理的key


    private ActivitySettingGroupManagerBinding binding;
    /**
     * Set from the intent in initView and read by the add button, the delete dialog,
     * onActivityResult and back handling to pick the behaviour for the current mode.
     */
    public int uiType = UI_TYPE_SETTING_GROUP_MANAGER;//默认是群管理
    public int companyID = 0;
    private SpaceInfoRealm space;
    private ChatInfo chatInfo;
    /**
     * Stays 0 until updateUI runs. Until then isDeletable returns true only for a member whose
     * value is below zero.
     */
    private int myPermissionValue = 0;

    /**
     * 获取指定用户的权限值
     */
    private int getPermissionValue(SpaceInfoRealm space, ChatInfo chatInfo, String identifier) {
        return SpaceHelper.INSTANCE.permissionValue(space, chatInfo, identifier);
    }


    /**
     * These static accessors expose the activity's state to the anonymous view holder subclass
     * built in getViewHolder.
     */
    public static SpaceInfoRealm getSpace(SettingGroupManagerActivity s) {
        return s.space;
    }

    public static ChatInfo getChatInfo(SettingGroupManagerActivity s) {
        return s.chatInfo;
    }

    public static int getPermissionValueOf(SettingGroupManagerActivity s, SpaceInfoRealm space, ChatInfo chatInfo, String identifier) {
        return s.getPermissionValue(space, chatInfo, identifier);
    }

    public static int getMyPermissionValue(SettingGroupManagerActivity s) {
        return s.myPermissionValue;
    }


    /**
     * 重写容器布局
     */
    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_setting_group_manager).setStartWithProgress(true);
    }

    /**
     * 构造一个 条目ViewHolder对象
     */
    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        // The callback runs when a row's delete action is used. It confirms with a dialog and then
        // removes the member: in room-member mode as a group member, in every other mode as a
        // manager.
        return new GroupManagerViewHolder(parent, new SimpleCallback<GroupMember>() {
            @Override
            public void onSuccess(GroupMember groupMember) {
                String name = AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getNickName(), groupMember.getLastName());
                DialogManager.showDialog(SettingGroupManagerActivity.this, getString(R.string.str_del_member) + ":", name, view -> {
                    List<GroupMember> groupMemberList = Collections.singletonList(groupMember);
                    if (uiType == UI_TYPE_SETTING_ROOM_MEMBER) {
                        getPresenter().deleteGroupMember(groupMemberList);
                    } else {
                        getPresenter().delGroupManager(groupMemberList);
                    }
                }, null);
            }
        }) {
            @Override
            public boolean isDeletable(String currentUserIdentifier) {
                // A row can be deleted only when the logged-in user's value is strictly greater.
                // For example, mine 3 against theirs 3 gives false, and mine 3 against theirs 2
                // gives true.
                int permissionValueOf = getPermissionValueOf(SettingGroupManagerActivity.this, getSpace(SettingGroupManagerActivity.this), getChatInfo(SettingGroupManagerActivity.this), currentUserIdentifier);//当前选中用户权限值
                return getMyPermissionValue(SettingGroupManagerActivity.this) > permissionValueOf;
            }
        };
    }

    @Override
    public void initListener() {
        binding.addView.setOnClickListener(view -> {
            // The chat is read again from the session on each click so the manager and member
            // lists are current. If the session is missing, the click does nothing.
            ChatInfo chatInfo = SessionManager.getSession(getPresenter().conversationId);
            if (chatInfo == null) {
                return;
            }
            if (uiType == UI_TYPE_SETTING_ROOM_MEMBER) {
                // Room members are picked with a separate selector, sharing request code 12 with
                // the manager picker so onActivityResult handles both.
                SelectMemberActivity.Companion.startActivity(this,chatInfo.getSpaceId(),chatInfo.getConversionId(), 12);
                return;
            }
            // Caps managers at ten: with ten already in the list, the toast shows and no picker
            // opens.
            if (chatInfo.getManagerList().size() >= 10) {
                Utils.toast(R.string.GROUP_MANAGER_LIMIT);
                return;
            }
            List<GroupMember> groupMemberArrayList = chatInfo.getGroupUserList();
            List<GroupMember> res1 = new ArrayList<>();
            Set<String> managerSet = chatInfo.getManagerSet();

            // Collects the group members who are already managers, so the picker receives the full
            // member list plus the current managers.
            for (GroupMember u : groupMemberArrayList) {
                if (managerSet.contains(u.getIdentifier())) {
                    res1.add(u);
                }
            }
            GroupMemberListActivity.startGroupMemberListActivity(SettingGroupManagerActivity.this, /*群成员，管理员*/groupMemberArrayList, res1,
                    12);
        });
    }

    @Override
    public void initView() {
        // Defaults to group-manager mode when no extra is given. External-contacts mode (1) falls
        // through to the last branch below.
        this.uiType = getIntent().getIntExtra("uiType", UI_TYPE_SETTING_GROUP_MANAGER);
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_arrow_square_left);
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.color_111111);
        ImmersionBar.with(this).barColor(R.color.color_111111).init();
        if (uiType == UI_TYPE_SETTING_GROUP_MANAGER) {
            setTitle(R.string.setting_group_manager_title);
        } else if (uiType == UI_TYPE_SETTING_ROOM_MANAGER) {
            setTitle(R.string.room_manager);
            binding.tvAdd.setText(R.string.add_manager);
            binding.descTv.setVisibility(View.GONE);
        } else if (uiType == UI_TYPE_SETTING_ROOM_MEMBER) {
            setTitle(R.string.room_member);
            binding.tvAdd.setText(R.string.set_add_title);
            binding.descTv.setVisibility(View.GONE);
        } else {
            setTitle(R.string.setting_externalcontact_manager_title);
        }
    }

    /**
     * 跳转到外部联系人管理页面
     *
     * @param context                上下文
     * @param fragment               fragment提供回调值
     * @param selectExternalContacts 已选中的成员
     * @param ownerIdentifier        群主id
     */
    public static void startExternalContactsManagerActivity(Activity context, Fragment fragment, ArrayList<GroupMember> selectExternalContacts, String ownerIdentifier, int companyId) {
        if (ClickUtils.isFastDoubleClick()) return;
        Intent intent = new Intent();
        intent.putExtra("groupMembers", selectExternalContacts);
        intent.putExtra("uiType", UI_TYPE_SETTING_EXTERNALCONTACT_MANAGER);
        intent.putExtra("companyID", companyId);
        intent.putExtra("ownerIdentifier", ownerIdentifier);

        //有群主且当前登录人拥有总管权限时允许移除群主
        if (!TextUtils.isEmpty(ownerIdentifier) && PowerUtil.getInstance().isHaveMainAdmin(companyId)) {
            intent.putExtra("canRemoveOwner", true);
        } else {
            intent.putExtra("canRemoveOwner", false);
        }
        intent.setClass(context, SettingGroupManagerActivity.class);
        // When a fragment is given, it launches the screen so the result reaches that fragment's
        // onActivityResult rather than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, ADD_EXTRA_ADDEXTERNAL_CODE);
        } else {
            context.startActivityForResult(intent, ADD_EXTRA_ADDEXTERNAL_CODE);
        }
    }


    /**
     * 跳转到群管理
     *
     * @param context 上下文
     * @param groupId 会话id
     */
    public static void startSettingGroupManagerActivity(Context context, String groupId, int uiType) {
        if (ClickUtils.isFastDoubleClick()) return;
        Intent intent = new Intent();
        intent.putExtra("conversionId", groupId);
        intent.putExtra("uiType", uiType);
        intent.setClass(context, SettingGroupManagerActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 comes from either picker started by the add button. An empty selection
        // changes nothing, and room-member mode adds members while other modes add managers.
        if (requestCode == 12 && data != null) { //群管理添加成员
            ArrayList<GroupMember> resultList = (ArrayList<GroupMember>) data.getSerializableExtra("extra_member");
            if (!resultList.isEmpty()) {
                if (uiType == UI_TYPE_SETTING_ROOM_MEMBER) {//当前是成员添加的时候
                    getPresenter().addGroupMember(resultList);
                } else //群管理添加
                    getPresenter().addGroupManager(resultList);
            }
        } else if (requestCode == 13 && data != null) { //群管理 删除成员
            ArrayList<GroupMember> resultList = (ArrayList<GroupMember>) data.getSerializableExtra("extra_member");
            getPresenter().delGroupManager(resultList);
        } else if (requestCode == GETMEMBER_REQUEST_CODE && data != null) {  //集团外部联系人添加
            ArrayList resultList = (ArrayList) data.getSerializableExtra("extra_result_contact_select");
            getPresenter().initContactEntitys(resultList);
        } else if (requestCode == 15 && data != null) {  //外部联系人管理 删除成员
            ArrayList<GroupMember> resultList = (ArrayList<GroupMember>) data.getSerializableExtra("extra_member");
            getPresenter().delContactManager(resultList);
        }

    }

    @Override
    public void onBackPressed() {
        // In external-contacts mode, back goes through setMyResult so the caller receives the
        // current selection. The toolbar's left button also routes here.
        if (uiType == UI_TYPE_SETTING_EXTERNALCONTACT_MANAGER) {
            setMyResult();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        binding = ActivitySettingGroupManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    /**
     * 监听加载完成，页面重新绘制
     */
    public void onLoadComplete() {
        // Posted so the measurements below are read after the list has been laid out; before
        // layout the heights and positions would still be zero.
        binding.recycler.post(() -> {
            int[] location = new int[2];
            binding.addView.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
            // The add button's bottom edge in window coordinates, checked against the screen
            // height together with its bottom margin.
            int y = location[1] + binding.addView.getHeight();//控件绝对坐标加上控件本身的高度
            int screenHeight = ScreenUtils.getScreenHeight();//当前屏幕的高度
            int bottomMargin = ((LinearLayout.LayoutParams) binding.addView.getLayoutParams()).bottomMargin;//底部间距

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recycler.getLayoutParams();
            // For example, a button at y 1700 with height 120 and margin 40 reaches 1860 on an
            // 1800 screen, so the list gets weight 1. It then fills the leftover space and
            // scrolls, keeping the button on screen.
            if (y + bottomMargin > screenHeight) {
                params.weight = 1;
                binding.recycler.setLayoutParams(params);
            } else {
                // Only a list that currently stretches is checked. The sum covers the attached
                // child views, and if they are shorter than the list, weight 0 lets the list
                // shrink to its content so the button sits right under it.
                if (params.weight != 0) {
                    //判断列表视图是否在recycleView内，要用binding.recycler.getRecyclerView().getChildCount()子控件的数量
                    int count = binding.recycler.getRecyclerView().getChildCount();
                    int height = 0;
                    for (int i = 0; i < count; i++) {
                        height += binding.recycler.getRecyclerView().getChildAt(i).getHeight();
                    }
                    if (height < binding.recycler.getHeight()) {
                        params.weight = 0;
                        binding.recycler.setLayoutParams(params);
                    }
                }
            }
        });

    }

    /**
     * 外部联系人管理的的返回值
     */
    public void setMyResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDEXTERNAL_MANAGER, getPresenter().getSelectGroupMember());
        // ADD_EXTRA_ADDEXTERNAL_CODE is used as the result code, matching the request code that
        // the starter in this class uses.
        setResult(ADD_EXTRA_ADDEXTERNAL_CODE, intent);
        finish();
    }

    /**
     * 根据当前登录人的权限值更新界面
     *
     * @param space
     * @param selectChatInfo
     */
    public void updateUI(SpaceInfoRealm space, ChatInfo selectChatInfo) {
        // Stored so the view holder can compare each member's permission against the logged-in
        // user's, using the same space and chat.
        this.space = space;
        this.chatInfo = selectChatInfo;
        int myPermissionValue = getPermissionValue(space, selectChatInfo, VtUserCache.getInstance().getIdentifier());
        this.myPermissionValue = myPermissionValue;
        // 房间管理页面中权限不足时隐藏添加按钮
        if (uiType == UI_TYPE_SETTING_ROOM_MANAGER && myPermissionValue <= 1) {
            binding.addView.setVisibility(View.GONE);
        }


    }
}

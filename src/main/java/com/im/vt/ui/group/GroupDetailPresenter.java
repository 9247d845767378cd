/*
 * Drives the group detail screen: it reads the group id from the launching intent, shows cached
 * group info first and then refreshes it from the network, and lays members out in a five-column
 * grid with optional add, delete and blank placeholder cells. chatInfo and groupMembers are shared
 * state filled by initGroupDatas. The click handler, getDeletableMembers and groupChatSetting all
 * read chatInfo, so they depend on a load having finished. Setting changes (encryption, contacts,
 * do-not-disturb) go through model calls whose callbacks update the view, broadcast the change
 * through VTUIHelper, or set the view back on failure. Avatar edits upload the image first and
 * then send the resulting URL.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.GroupModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter extends NavigationListActivityPresenter<GroupDetailActivity, GroupMember> {
    /**
     * Every member whose identifier is non-empty, unlike the adapter, which holds a truncated list
     * plus placeholder cells; passed to AddGroupMemberActivity and filtered by
     * getDeletableMembers.
     */
    public ArrayList<GroupMember> groupMembers = new ArrayList<>();
    /**
     * Read from the intent extra "conversionId" in onCreateView and used by getGroupInfoFromNet
     * and the add/delete screens.
     */
    public String groupId;
    /**
     * Latest group info, set by initGroupDatas and by a successful network fetch; stays null until
     * one of them runs.
     */
    public ChatInfo chatInfo;


    /**
     * 对应的view创建完成
     */
    @Override
    public void onCreateView(@NonNull GroupDetailActivity groupDetailActivity) {
        super.onCreateView(groupDetailActivity);
        //获取群ID
        groupId = getView().getIntent().getStringExtra("conversionId");
        //设置5列方格布局器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView(), 5);
        //设置合并的GridLayoutManager SpanSize
        gridLayoutManager.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUp(5));
        // Span lookup comes from the adapter so that cells outside the member data can take a
        // different span than one of the five columns.
        getView().getListView().setLayoutManager(gridLayoutManager);
        DisplayMetrics dm = getView().getResources().getDisplayMetrics();
        // Fixes the grid to the full screen width with wrapped height.
        getView().getListView().setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Group info loads only after the layout manager and click listener target are in place,
        // so results render straight into the grid.
        getView().getListView().showRecycler();
        //先加载本地群聊信息群聊信息
        getGroupInfo(groupId);
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against stale positions, for example a click arriving after
                // initGroupDatas cleared the adapter.
                if (position < 0 || getAdapter().getAllData() == null || position >= getAdapter().getAllData().size()) {
                    return;
                }
                // Falls back to "empty" when no user is cached, so the self check below then
                // matches only placeholder cells.
                String identify = "empty";
                GroupMember groupMember = getAdapter().getItem(position);
                VTUser localSelfInfo = VtUserCache.getInstance().getVTUser();
                if (localSelfInfo != null) {
                    identify = localSelfInfo.getIdentifier();
                }
                if (groupMember.getIdentifier().equals("delete")) {//删除群成员
                    // When the group is flagged for media risk, both add and delete show a
                    // violation dialog whose confirm button opens the feedback screen instead.
                    if (chatInfo.isMediaRisk()) {
                        DialogManager.showCenterConfirmDialog(getView(), getView().getString(R.string.str_group_violation), getView().getString(R.string.str_iknow), getView().getString(R.string.confirm), v -> {
                            FeedbackActivity.staticActivity(getView());
                        });
                    } else {
                        ArrayList<GroupMember> deletableMemberList = getDeletableMembers(identify);
                        // Mode 1 opens the picker with only the members the current user may
                        // remove.
                        AddGroupMemberActivity.startActivity(getView(), groupId, 1, deletableMemberList);
                    }
                } else if (groupMember.getIdentifier().equals("add")) {//添加群成员
                    if (chatInfo.isMediaRisk()) {
                        DialogManager.showCenterConfirmDialog(getView(), getView().getString(R.string.str_group_violation), getView().getString(R.string.str_iknow), getView().getString(R.string.confirm), v -> {
                            FeedbackActivity.staticActivity(getView());
                        });
                    } else {
                        // Mode 2 opens the picker with the full member list.
                        AddGroupMemberActivity.startActivity(getView(), groupId, 2, groupMembers);
                    }
                } else if (!groupMember.getIdentifier().equals("empty") && !groupMember.getIdentifier().equals(identify)) {
                    //进入联系人详情
                    NavigatorUtil.INSTANCE.toPersonMain(getView(), groupMember.getIdentifier());
                }
            }
        });
    }

    /**
     * Replaces the grid with the raw member list, without the add, delete or empty cells and
     * without touching groupMembers or chatInfo.
     */
    public void onGroupMembersUpdate(final String conversionId) {
        AbsModel.getInstance(GroupModel.class).getGroupMemberList(conversionId).subscribe(new Consumer<List<GroupMember>>() {
            @Override
            public void accept(List<GroupMember> groupMemberList) throws Exception {
                getAdapter().clear();
                getAdapter().addAll(groupMemberList);
            }
        });
    }

    public void setGroupEncrypt(String id, boolean isEncrypt) {
        // On success groupChatSetting has already stored the new value in chatInfo, so the view
        // reads it from the returned data.
        groupChatSetting(id, Conversation.GroupChatSetting.encrypted, isEncrypt, new CommonCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                if (getView() != null) {
                    getView().setGroupEncrypt(data.isEncrypted());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (getView() != null) {
                    // groupChatSetting has just stored the opposite of the requested value in
                    // chatInfo, so the switch is reset from it.
                    getView().setGroupEncrypt(chatInfo.isEncrypted());
                }
            }
        });
    }

    /**
     * 获取群组信息
     */
    public void getGroupInfo(String conversionId) {
        // The subscription is registered with addDisposable so it can be disposed with the
        // presenter.
        addDisposable(
                AbsModel.getInstance(GroupModel.class).getOneGroupInfoListLocal(conversionId).subscribe(new Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo chatInfo) throws Exception {
                        // No cached group yet: a progress dialog covers the screen until the
                        // network call returns, and a failure there finishes the screen.
                        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getConversionId())) {
                            if (getView() != null && getView().getExpansion() != null)
                                getView().getExpansion().showProgressDialog("");
                            getGroupInfoFromNet(true);
                        } else {
                            // Cached data is rendered at once and then replaced by the network
                            // result.
                            initGroupDatas(chatInfo);
                            getGroupInfoFromNet(true);
                        }
                    }
                })

        );
    }


    public void quitGroup(final String conversationId) {
        GroupMannager.getInstance().quitGroupConversation(conversationId, new BaseCallback<Conversation.QuitGroupConversationRsp>() {
            @Override
            public void onSucc(Conversation.QuitGroupConversationRsp quitGroupConversationRsp) {
                // After the server confirms the quit, the current user is removed from the local
                // member store and the conversation is broadcast as deleted.
                AbsModel.getInstance(GroupModel.class).deleteGroupMember(conversationId, VtUserCache.getInstance().getIdentifier());
                VTUIHelper.getInstance().notifyDeleteConversion(conversationId, SessionModel.SESSION_STATUS_DELETE);
                if (getView() != null) {
                    // Observers are unregistered before leaving so no further group updates reach
                    // this finishing screen.
                    getView().registerObservers(false);
                    NavigatorUtil.INSTANCE.toMain(getView());
                    getView().finish();
                }
            }
        });
    }

    public void saveToContact(final String conversationId, final boolean addToContact) {
        AbsModel.getInstance(ChatModel.class).addGroupToContact(conversationId, addToContact, new BaseCallback<Conversation.SaveToAddressListRsp>() {
            @Override
            public void onSucc(Conversation.SaveToAddressListRsp saveToAddressListRsp) {
                if (getView() != null) {
                    // The view is updated before the change is broadcast through VTUIHelper.
                    getView().saveToContact(addToContact);
                }
                VTUIHelper.getInstance().notifySaveToContact(conversationId, addToContact);
            }

            @Override
            public void onFaild(String err) {
                super.onFaild(err);
                if (getView() != null) {
                    // On failure the view is set to the inverse of the requested value.
                    getView().saveToContact(!addToContact);
                }
            }
        });
    }

    public void addToNoDisturb(final String conversationId, final boolean isNotDisturb) {
        AbsModel.getInstance(ChatModel.class).addToNoDisturb(conversationId, isNotDisturb, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, new BaseCallback<Conversation.SetNoDisturbRsp>() {
            @Override
            public void onSucc(Conversation.SetNoDisturbRsp setNoDisturbRsp) {
                if (getView() != null) {
                    // Same pattern as saveToContact: update the view, broadcast the change, and
                    // set the view to the inverse on failure.
                    getView().addToNoDisturb(isNotDisturb);
                }
                VTUIHelper.getInstance().notifyNoDisturbChange(conversationId, isNotDisturb);
            }

            @Override
            public void onFaild(String err) {
                super.onFaild(err);
                if (getView() != null) {
                    getView().addToNoDisturb(!isNotDisturb);
                }
            }
        });
    }

    public ChatInfo getGroupDetailInfo() {
        return chatInfo;
    }

    public void updateGroupName(String identifier, String groupNickName) {
        // Updates only the first adapter item with a matching identifier; placeholder cells never
        // match a real identifier.
        for (int i = 0; i < getAdapter().getAllData().size(); i++) {
            if (identifier.equals(getAdapter().getAllData().get(i).getIdentifier())) {
                getAdapter().getAllData().get(i).setNickName(groupNickName);
                // Adapter data indexes exclude headers, so the header count is added to get the
                // position RecyclerView uses.
                getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                break;
            }
        }
    }

    /**
     * 获取出可删除的群聊成员列表
     */
    private ArrayList<GroupMember> getDeletableMembers(String selfIdentify) {
        // Owners may remove every member in groupMembers; managers may remove anyone who is
        // neither the master nor another manager; anyone else gets an empty list.
        final boolean isOwner = chatInfo.isOwner(selfIdentify);
        final boolean isManager = chatInfo.isManager(selfIdentify);
        ArrayList<GroupMember> deleteableMemberList = new ArrayList<>();
        for (GroupMember member : groupMembers) {
            if (isOwner) {
                deleteableMemberList.add(member);
                continue;
            }
            if (isManager && !member.isMaster() && !chatInfo.isManager(member.getIdentifier())) {
                deleteableMemberList.add(member);
                continue;
            }
        }
        return deleteableMemberList;
    }

    /**
     * 从网络获取群信息
     * showProgress 加载过程中显示进度条，数据获取失败时是否进行提示
     */
    private void getGroupInfoFromNet(final boolean showProgress) {
        // Both callers pass true, so a success always dismisses the dialog and re-renders the grid
        // from the response.
        GroupMannager.getInstance().getGroupInfo(groupId, new BaseCallback<ChatInfo>() {
            @Override
            public void onSucc(ChatInfo response) {
                if (showProgress && getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                if (showProgress) {
                    chatInfo = response;
                    initGroupDatas(response);
                }
            }

            @Override
            public void onFaild(String err) {
                if (getView() == null) {
                    return;
                }
                if (showProgress) {
                    if (getView().getExpansion() != null)
                        getView().getExpansion().dismissProgressDialog();
                    // The base failure handling runs only when showProgress is set, after the
                    // dialog is dismissed.
                    super.onFaild(err);
                }
                // If there is no usable cached group to fall back on, the screen closes; otherwise
                // the cached data stays on screen.
                if (chatInfo == null || TextUtils.isEmpty(chatInfo.getConversionId())) {
                    getView().finish();
                }
            }
        });
    }

    /**
     * 设置群聊配置
     */
    private void groupChatSetting(final String convId, final Conversation.GroupChatSetting setting, final boolean value, final CommonCallback<ChatInfo> callback) {
        AbsModel.getInstance(ChatModel.class).groupChatSetting(convId, setting, value, new BaseCallback<Conversation.GroupChatSettingRsp>() {
            @Override
            public void onSucc(Conversation.GroupChatSettingRsp groupChatSettingRsp) {
                // On success the change is broadcast first and then written into chatInfo before
                // the callback reads it.
                VTUIHelper.getInstance().notifyGroupChatSettingChange(convId, setting, value);
                chatInfo.setGroupChatSetting(setting, value);
                if (callback != null) {
                    callback.onSuccess(chatInfo);
                }
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                super.onCodeFailed(code, msg);
                // On a failure code, chatInfo holds the opposite of the requested value, which
                // setGroupEncrypt then shows.
                chatInfo.setGroupChatSetting(setting, !value);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 给群成员列表添加：+、-按钮
     */
    private void initGroupDatas(ChatInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // Resets all shared state and clears the adapter, headers and footers so each call
        // rebuilds the grid from scratch.
        chatInfo = groupInfo;
        groupMembers.clear();
        List<GroupMember> members = new ArrayList<>();
        getAdapter().clear();
        getAdapter().removeAllFooter();
        getAdapter().removeAllHeader();

        boolean canInvate = groupInfo.canAddUser();
        boolean canRemove = groupInfo.canShowDelUser();
        // Caps how many members are shown so that members plus buttons fill at most 20 cells (four
        // rows). With both buttons, limit = 10*2-1-1 = 18 and 18+2 = 20; with neither it stays 20;
        // with one button it is 19, plus the button 20.
        int limit = 10;
        if (canInvate) {
            limit = limit * 2 - 1;
        } else {
            limit *= 2;
        }
        if (canRemove) {
            limit -= 1;
        }
        if (groupInfo.getGroupUserList() != null) {
            // count is compared with the raw list index i, so entries skipped for an empty
            // identifier still use up display slots.
            int count = Math.min(limit, groupInfo.getGroupUserList().size());
            if (groupInfo.getGroupUserList().size() > 0) {
                for (int i = 0; i < groupInfo.getGroupUserList().size(); i++) {
                    if (TextUtils.isEmpty(groupInfo.getGroupUserList().get(i).getIdentifier())) {
                        //成员id有可能为空
                        continue;
                    }
                    groupMembers.add(groupInfo.getGroupUserList().get(i));
                    if (i < count) {
                        members.add(groupInfo.getGroupUserList().get(i));
                    }
                }
            }
        }
        boolean showMore = false;
        // showMore is true when some valid members were left out of the grid by the limit.
        if (members.size() != groupMembers.size()) {
            showMore = true;
        }

        if (canInvate) {
            //添加按钮
            GroupMember groupMember = new GroupMember();
            groupMember.setIdentifier("add");
            members.add(groupMember);
        }

        if (canRemove) {
            //删除按钮
            GroupMember member2 = new GroupMember();
            member2.setIdentifier("delete");
            members.add(member2);
        }

        //凑满10位群成员
        int size = members.size();
        // Pads with blank cells: fewer than 5 cells becomes one full row and 6 to 9 become two
        // full rows. For example 6 members plus add gives 7, so 3 blanks are added for 10; exactly
        // 5, or 10 or more, are left as they are.
        if (size < 5) {
            for (int i = 0; i < 5 - size; i++) {
                GroupMember member = new GroupMember();
                member.setIdentifier("empty");
                members.add(member);
            }
        } else if (size > 5 && size < 10) {
            for (int i = 0; i < 10 - size; i++) {
                GroupMember member = new GroupMember();
                member.setIdentifier("empty");
                members.add(member);
            }
        }
        // groupMembers and chatInfo are filled even without a view; only the adapter and footer
        // need one.
        if (getView() != null) {
            getAdapter().addAll(members);
            getView().addFooterView(groupInfo, showMore);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void editGroupInfo(final String conversationId, final String imagePath) {
        // An empty path does nothing. Otherwise the progress dialog stays up through both the
        // upload and the edit request.
        if (!TextUtils.isEmpty(imagePath)) {
            getView().getExpansion().showProgressDialog(getView().getString(R.string.modifying_info));
            OssUpload.OSSCompleted listener = new OssUpload.OSSCompleted() {
                @Override
                public void onSuccess(String url, String md5, String resource) {
                    // The uploaded image URL is sent as the new group avatar.
                    editGroupInfoByNet(conversationId, url);
                }

                @Override
                public void onFailure() {
                    if (getView() != null && getView().getExpansion() != null) {
                        getView().getExpansion().dismissProgressDialog();
                    }
                    if (getView() != null) {
                        Utils.toast(getView().getString(R.string.ed_group_err));
                    }
                }
            };
            UploadloadUtils.getInstance().uploadload(imagePath, "avatar", listener);
        }
    }

    private void editGroupInfoByNet(final String conversionId, final String imageUrl) {
        // Only the image is changed; both other fields are passed as null.
        GroupMannager.getInstance().editGroupInfo(imageUrl, null, null, conversionId, new BaseCallback<Conversation.EditGroupConversationDetailRsp>() {
            @Override
            public void onSucc(Conversation.EditGroupConversationDetailRsp response) {
                if (getView() != null && getView().getExpansion() != null)
                    getView().getExpansion().dismissProgressDialog();
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.ed_group_ok));
                }
                // On success the new avatar URL is broadcast through VTUIHelper.
                VTUIHelper.getInstance().notifyGroupUpdate(conversionId, null, null, imageUrl);
            }

            @Override
            public void onFaild(String err) {
                if (getView() != null && getView().getExpansion() != null)
                    getView().getExpansion().dismissProgressDialog();
                super.onFaild(err);
                // The generic error toast is shown only when the failure carries no message of its
                // own.
                if (TextUtils.isEmpty(err) && getView() != null) {
                    Utils.toast(getView().getString(R.string.ed_group_err));
                }
            }
        });
    }

}

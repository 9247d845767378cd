/*
 * Shows a group chat's detail screen: a list of group members with a footer of setting rows for
 * the name, avatar, QR code, notice, nickname, remark, switches, clearing history and quitting.
 * The footer is built in GroupFooter.onCreateView. It assigns the row fields, fills them from a
 * ChatInfo with initHeaderGroupDatas, then wires click and switch handlers through
 * refreshHeader/initHeardView. Switch changes go to the presenter, which reports back through
 * addToNoDisturb, saveToContact and setGroupEncrypt. Two conversation observers and an EventBus
 * subscription keep the rows current; they are registered in onCreate and removed in onDestroy.
 * All of them key on conversationId, which comes from the launching intent.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.MessageManagerActivity;
import com.im.vt.ui.chat.TimeSelectActivity;
import com.im.vt.ui.chat.TimeSelectEntity;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.search.SearchMsgInChatActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.PopupUtils;
import com.im.vt.widget.SettingItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.othershe.combinebitmap.helper.CombineHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation binds GroupDetailPresenter to this screen; the list rows are GroupMember items
 * rendered by GroupInfoViewHolder, and the settings live in the adapter footer.
 */
@RequiresPresenter(GroupDetailPresenter.class)
public class GroupDetailActivity extends NavigationListActivity<GroupDetailPresenter, GroupMember> {

    /**
     * All SettingItemView fields stay null until GroupFooter.onCreateView looks them up in the
     * inflated header_group_info layout; code that runs earlier must check for null.
     */
    public SettingItemView groupName;
    public SettingItemView groupAvatar;
    public SettingItemView groupQrcode;
    public SettingItemView groupManage;
    public SettingItemView groupNotice;
    public SettingItemView groupRemark;
    public SettingItemView searchChatRecord;
    public SettingItemView notDisturb;
    public SettingItemView saveGroup;
    private PopupUtils mListPopup;
    public SettingItemView chatTop;
    public SettingItemView nicknameInGroup;
    public SettingItemView mediaManager;
    public SettingItemView encrypt;
    public SettingItemView readDel;
    public SettingItemView report;
    public SettingItemView clearMsgItem;
    public SettingItemView quitItem;

    /**
     * Current burn-after-read value: 0 means off and values above 0 show a time tip. It is set
     * from ChatInfo in initHeardView and from TimeSelectEntity events in changeTime, and passed to
     * the time selector as its starting value.
     */
    public int burnAfterRead;
    /**
     * Last avatar URL or local path shown in the avatar row, handed to the notice editor.
     */
    public String groupAvatarUrl;


    /**
     * Empty until onCreate reads the "conversionId" extra; every observer and click handler uses
     * it to pick this group's events and requests.
     */
    public String conversationId = "";
    public String invitedIdentifier = "";
    public String groupText = "";

    /**
     * Only conversation updates act here; removal, last-message and unread-count callbacks are
     * ignored.
     */
    public ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationUpdate(String imMsgId) {

            // Compared from the event's side, so imMsgId must be non-null; an unset conversationId
            // simply never matches.
            if (imMsgId.equals(conversationId)) {
                //会话有改变,重新取会话.
                AbsModel.getInstance(SessionModel.class)
                        .getConversation(imMsgId)
                        .subscribe(chatInfo -> {
                            // A conversation without an id or a name is skipped, so partial data
                            // never overwrites the rows.
                            if (TextUtils.isEmpty(chatInfo.getConversionId()) ||
                                    TextUtils.isEmpty(chatInfo.getName()))
                                return;
                            // Fills the rows first, then rebinds the click handlers so their
                            // lambdas capture the fresh ChatInfo instead of the one from the
                            // footer's creation.
                            initHeaderGroupDatas(chatInfo);
                            refreshHeader(GroupDetailActivity.this, chatInfo);
                        });
            }
        }

        @Override
        public void onConversationRemove(String imMsgId) {

        }

        @Override
        public void onConversationUpdateForLastMessage(String imMsgId, IMMessage msg, long time) {

        }

        @Override
        public void onConversationUnreadCount(String imMsgId, long unreadCount) {

        }
    };

    /**
     * 群信息更改
     */
    public ConversationGroupObserver conversationGroupObserver = new ConversationGroupObserver() {
        // Removal of the group needs no action on this screen.
        @Override
        public void onConversationGroupRemove(String conversationId) {
            //当前群信息移除了
        }

        @Override
        public void onConversationGroupMemberUpdate(String conversationId) {
            // A member added, changed or removed makes the presenter fetch the group info again
            // for this conversation.
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(GroupDetailActivity.this.conversationId)) {
                getPresenter().getGroupInfo(GroupDetailActivity.this.conversationId);
            }
        }

        @Override
        public void onConversationGroupMemberRemove(String conversationId) {
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(GroupDetailActivity.this.conversationId)) {
                getPresenter().getGroupInfo(GroupDetailActivity.this.conversationId);
            }
        }

        @Override
        public void onConversationGroupUpdate(String conversationId, String notice, String name, String avatar) {
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(GroupDetailActivity.this.conversationId)) {
                // Each row changes only when its new value is non-null and the footer has already
                // created the row.
                if (notice != null && groupNotice != null)
                    groupNotice.setDesc(notice);

                if (name != null && GroupDetailActivity.this.groupName != null)
                    GroupDetailActivity.this.groupName.setSubTitle(name);

                // Clears CombineHelper's entry for this conversation under the cache path before
                // loading the new avatar, so the previous image is not shown again.
                if (!TextUtils.isEmpty(avatar) && groupAvatar != null) {
                    CombineHelper.init().release(AppConfig.getCachePath(), conversationId);
                    groupAvatar.getSubIconView().loadAvatar(avatar);
                    groupAvatarUrl = avatar;
                }
            }
        }

        @Override
        public void onConversationGroupNickName(String conversationId, String identifier, String nickName) {
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(GroupDetailActivity.this.conversationId)) {

                if (!TextUtils.isEmpty(identifier)) {
                    // Only a change to the current user's own nickname touches the nickname row;
                    // the presenter is told about every member's rename.
                    if (identifier.equals(VtUserCache.getInstance().getIdentifier())) {
                        //我，更新自己的群昵称
                        if (nicknameInGroup != null)
                            nicknameInGroup.setSubTitle(nickName);
                    }

                    getPresenter().updateGroupName(identifier, nickName);
                }
            }
        }

        @Override
        public void onConversationGroupRemark(String conversationId, String groupRemarkName, String groupName) {
            // Only the remark row is refreshed; the group-name row is left untouched.
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(GroupDetailActivity.this.conversationId)) {

                if (groupRemark != null)
                    groupRemark.setSubTitle(groupRemarkName);

            }
        }
    };


    /**
     * Binds the header rows' listeners and the read-delete and title text from info. It runs again
     * on every refreshHeader, and setOnClickListener replaces earlier listeners, so repeated calls
     * do not stack handlers.
     */
    private void initHeardView(ChatInfo info) {
        searchChatRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMsgInChatActivity.startSearchMsgInChatActivity(GroupDetailActivity.this, conversationId);
            }
        });
        groupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSettingActivity.startGroupSettingActivity(GroupDetailActivity.this, conversationId);
            }
        });

        nicknameInGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the editor needs the group avatar from the presenter's detail info, so
                // clicks before it has loaded do nothing.
                if (getPresenter().getGroupDetailInfo() == null)
                    return;
                // The trailing int differs per row: 1 for the nickname here, 2 for the remark and
                // 4 for the group name.
                ModifyNameActivity.startModifyGroupNickNameActivity(GroupDetailActivity.this, conversationId, getPresenter().getGroupDetailInfo().getAvatar(), nicknameInGroup.getSubTitle(), 1);
            }
        });

        groupRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter().getGroupDetailInfo() == null)
                    return;
                ModifyNameActivity.startModifyGroupNickNameActivity(GroupDetailActivity.this, conversationId, getPresenter().getGroupDetailInfo().getAvatar(), groupRemark.getSubTitle(), 2);
            }
        });

        groupQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group flagged as media risk gets a violation dialog, whose confirm button
                // opens feedback, instead of a QR code.
                if (info.isMediaRisk()) {
                    DialogManager.showCenterConfirmDialog(GroupDetailActivity.this,
                            getString(R.string.str_group_violation),
                            getString(R.string.str_iknow),
                            getString(R.string.confirm),
                            view1 -> FeedbackActivity.staticActivity(GroupDetailActivity.this));
                    return;
                }

                // At most four members feed the QR card: 10 members give arrays of length 4, 2
                // members give length 2, and an empty list gives empty arrays.
                int groupUserSize = Math.min(4, info.getGroupUserList().size());
                String[] avatars = new String[groupUserSize];
                String[] names = new String[groupUserSize];
                String[] identities = new String[groupUserSize];

                for (int i = 0; i < groupUserSize; i++) {
                    avatars[i] = info.getGroupUserList().get(i).getAvatar();
                    names[i] = AppUtil.getNickName(info.getGroupUserList().get(i).getRemarkName(),
                            info.getGroupUserList().get(i).getLastName());
                    identities[i] = info.getGroupUserList().get(i).getIdentifier();
                }

                // The group number is turned into a string by concatenating it with an empty
                // string.
                QRCodeActivity.startQRCodeActivity(GroupDetailActivity.this, AppUtil.getChatName(info), info.getAvatar(), conversationId, avatars, names, identities, info.getGroupNumber() + "");
            }
        });

        // These switches only send requests. The presenter-facing setters below set their state
        // with setCheckedNoEvent, so a callback does not fire these listeners again.
        notDisturb.setOnCheckedChangeListener((view, ischecked) -> getPresenter().addToNoDisturb(conversationId, ischecked));

        saveGroup.setOnCheckedChangeListener((view, ischeked) -> getPresenter().saveToContact(conversationId, ischeked));
        encrypt.setOnCheckedChangeListener((view, ischecked) -> getPresenter().setGroupEncrypt(conversationId, ischecked));

        // The checked state is ignored; SessionHelper.setTop receives the whole ChatInfo.
        chatTop.setOnCheckedChangeListener((view, ischecked) -> SessionHelper.getInstance().setTop(info));
        // The selector starts from the current burnAfterRead value, and the chosen value comes
        // back as a TimeSelectEntity through changeTime.
        readDel.setOnClickListener(view -> TimeSelectActivity.Companion.startChatInfoActivity(GroupDetailActivity.this, burnAfterRead, conversationId, 1));
        burnAfterRead = info.getBurnAfterRead();
        // For example, 0 leaves the subtitle empty and shows the default tip as the description; a
        // positive value fills the formatted time tip and clears the description.
        if (burnAfterRead > 0) {
            readDel.setSubTitle(String.format(getString(R.string.str_read_del_time_tip), new TimeSelectEntity(GroupDetailActivity.this, burnAfterRead).timeStr()));
            readDel.setDesc("");
        } else {
            readDel.setSubTitle("");
            readDel.setDesc(R.string.str_read_del_tip);
        }
        mediaManager.setOnClickListener(view -> {
            MessageManagerActivity.startMsgManageActivity(GroupDetailActivity.this, conversationId, info.isMediaRisk());
        });

        // Replaces the "-" placeholder set in onCreate with the real member count; for example, 12
        // members are formatted as "12".
        setTitle(getString(R.string.str_group_detail_member, String.valueOf(info.getGroupUserList().size())));

        groupNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only owners and managers can open the notice editor; for others the click does
                // nothing.
                if (!info.isOwnerOrManager())
                    return;
                EditGroupNoticeActivity.startEditNoticeActivity(GroupDetailActivity.this, conversationId, groupName.getSubTitle(), groupAvatarUrl, groupNotice.getDesc());
            }
        });

        groupName.setOnClickListener(view -> {
            // A non-manager gets an explanation dialog with a single acknowledge button.
            if (!info.isOwnerOrManager()) {
                DialogManager.showCenterConfirmDialog(GroupDetailActivity.this, getString(R.string.tips_non_admini_modify_group_name), "", getString(R.string.str_iknow), null);
                return;
            }

            if (getPresenter().getGroupDetailInfo() == null)
                return;
            ModifyNameActivity.startModifyGroupNickNameActivity(GroupDetailActivity.this, conversationId, getPresenter().getGroupDetailInfo().getAvatar(), info.getName(), 4);

        });

        // Opens the gallery for a new avatar; the picked image is handled in onActivityResult.
        groupAvatar.setOnClickListener(view -> ImageSelectorHelper.getInstance().takeGalleryByUserIcon(GroupDetailActivity.this));

    }

    /**
     * After confirmation, shows a progress dialog and deletes all messages of this conversation;
     * either outcome dismisses the dialog and shows a toast.
     */
    private void clearMsg() {
        DialogManager.showBottomDialogSubTitle(GroupDetailActivity.this, getString(R.string.del_msg_info), getString(R.string.mine_clear_chatmsg), view -> {
            getExpansion().showProgressDialog(getString(R.string.del_ing));
            VTUIHelper.getInstance().delAllorInMsgObservable(conversationId, true)
                    .subscribe(delMsgInfo -> {
                        getExpansion().dismissProgressDialog();
                        Utils.toast(getString(R.string.del_msg_sc));
                        // On success, conversation observers and then message-deletion observers
                        // are notified with the id and result returned by the delete.
                        VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(delMsgInfo.getConversationId());
                        VTUIHelper.getInstance().getMsgDelObservable().notifyDelAllOrInMessageToObserver(delMsgInfo);
                    }, throwable -> {
                        getExpansion().dismissProgressDialog();
                        Utils.toast(getString(R.string.del_msg_fail));
                    });
        }, null);
    }

    /**
     * Asks for confirmation and then leaves the group's quit request to the presenter.
     */
    private void quitGroup() {
        DialogManager.showBottomDialogSubTitle(GroupDetailActivity.this, getString(R.string.del_group_info), getString(R.string.quit_chat), view -> {
            getPresenter().quitGroup(conversationId);
        }, null);
    }

    /**
     * Writes info into the already created rows without firing any switch listener; it
     * dereferences every row, so it must run after GroupFooter.onCreateView has assigned them.
     */
    public void initHeaderGroupDatas(ChatInfo info) {
        /*
         * 群头像
         */
        CombineHelper.init().release(AppConfig.getCachePath(), info.getConversionId());
        // The avatar is built from the group avatar and the member list, keyed by the conversation
        // id after its cached composite is cleared.
        groupAvatar.getSubIconView().loadTeamBuddyAvatar(info.getAvatar(), info.getConversionId(), info.getGroupUserList());
        groupAvatarUrl = info.getAvatar();

        /*
         * 群备注,群名称
         * 群名称
         */

        if (TextUtils.isEmpty(info.getGroupRemark())) {
            groupName.setSubTitle(info.getName());
        } else {
            groupName.setSubTitle(info.getGroupRemark());
        }

        // This line decides the final subtitle: the group name, or the "unnamed" string when the
        // name is empty.
        groupName.setSubTitle(TextUtils.isEmpty(info.getName()) ? getString(R.string.str_unnam) : info.getName());

        /*
         * 群公告
         */
        groupNotice.setDesc(info.getNotice());
        // Owners and managers get the manage row, edit arrows and an edit prompt when the notice
        // is empty; others get no arrows and a default notice text.
        if (info.isOwnerOrManager()) {
            groupManage.setVisibility(View.VISIBLE);
            groupAvatar.showRightArrow(true);
            groupNotice.showRightArrow(true);
            if (TextUtils.isEmpty(info.getNotice()))
                groupNotice.setDesc(getString(R.string.click_edit_group_ad));
        } else {
            groupManage.setVisibility(View.GONE);
            groupAvatar.showRightArrow(false);
            groupNotice.showRightArrow(false);
            if (TextUtils.isEmpty(info.getNotice()))
                groupNotice.setDesc(getString(R.string.def_group_ad));
        }

        /*
         * 我在本群的昵称，群备注
         */

        nicknameInGroup.setSubTitle(info.getGroupNickname());
        groupRemark.setSubTitle(info.getGroupRemark());

        /*
         * 免打扰,保存到通讯录,是否阅后即焚,是否加密.
         */
        notDisturb.setCheckedNoEvent(info.isNoDisturb());
        saveGroup.setCheckedNoEvent(info.isSaveToAddressList());
        // Any non-zero burn-after-read value counts as switched on.
        readDel.setCheckedNoEvent(info.getBurnAfterRead() != 0);
        encrypt.setCheckedNoEvent(info.isEncrypted());
    }

    /**
     * 阅后即焚时间变更的回调，刷新显示
     */
    @Subscribe
    public void changeTime(TimeSelectEntity event) {
        // Delivered by EventBus while this activity is registered, between onCreate and onDestroy.
        LogUtil.i(event.timeStr());
        // Stored so the next opening of the time selector starts from the newly chosen value.
        burnAfterRead = event.getTime();
        if (event.getTime() > 0) {
            readDel.setSubTitle(String.format(getString(R.string.str_read_del_time_tip), event.timeStr()));
            readDel.setDesc("");
        } else {
            readDel.setSubTitle("");
            readDel.setDesc(R.string.str_read_del_tip);
        }

    }


    /**
     * Adds a settings footer to the presenter's adapter; the footer builds and fills all rows when
     * its view is created.
     */
    public void addFooterView(ChatInfo info, boolean showAll) {
        getPresenter().getAdapter().addFooter(new GroupFooter(info, showAll));
    }

    @Override
    public ListConfig getConfig() {
        // Uses the group-detail layout as container and starts with the progress state shown.
        ListConfig config = super.getConfig()
                .setContainerLayoutRes(R.layout.activity_group_detail)
                .setStartWithProgress(true);
        return config;
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        // Every member row uses the same holder, whatever the view type.
        return new GroupInfoViewHolder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity is set up before the EventBus registration and view binding.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        getNavigationBar().setBottomView(true);
        //导航栏
        setLeftDrawable(R.mipmap.icon_new_back);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        // The key "conversionId" must match the one written by startGroupDetailActivity; an absent
        // extra yields null.
        conversationId = getIntent().getStringExtra("conversionId");
        invitedIdentifier = getIntent().getStringExtra("invitedIdentifier");
        // "-" stands in for the member count until initHeardView sets the real title.
        setTitle(String.format(getString(R.string.str_group_detail_member), "-"));

        hideBottomLine();

        /**
         * 监听会话信息
         **/
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from onCreate before the base class tears down.
        EventBus.getDefault().unregister(this);
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * 绑定头部各设置项的点击事件
     */

    public static void refreshHeader(GroupDetailActivity activity, ChatInfo info) {
        // Static entry point that rebinds the activity's header handlers with new data.
        activity.initHeardView(info);
    }

    public static void startGroupDetailActivity(Context context, String conversationID) {
        // Rapid repeated taps are ignored so that only one detail screen opens.
        if (ClickUtils.isFastDoubleClick())
            return;
        Intent intent = new Intent();
        intent.putExtra("conversionId", conversationID);
        intent.setClass(context, GroupDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Callback pair reporting success or failure with an error message.
     */
    public interface HandleLisenter {

        void onSuccess();

        void onFaild(String error);

    }

    public void registerObservers(boolean register) {

        // true adds and false removes both observers on the same observable, so calls must be
        // paired as in onCreate and onDestroy.
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupObserver, register);

        /**
         * 通知 某个会话信息有变化 群头像，群成员 群名称 消息置顶 消息免打扰等会话信息有变化
         */
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, register);

    }


    /**
     * Static wrappers let the footer's lambdas reach the private dialog methods.
     */
    public static void clearMsgAction(GroupDetailActivity activity) {
        activity.clearMsg();
    }

    public static void quitGroupAction(GroupDetailActivity activity) {
        activity.quitGroup();
    }

    /**
     * These three setters reflect presenter results without triggering the switch listeners again.
     */
    public void addToNoDisturb(boolean ischecked) {
        notDisturb.setCheckedNoEvent(ischecked);
    }

    public void saveToContact(boolean ischecked) {
        saveGroup.setCheckedNoEvent(ischecked);
    }


    public void setGroupEncrypt(boolean ischecked) {
        encrypt.setCheckedNoEvent(ischecked);
    }

    /**
     * 编辑群头像
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 and non-null data is handled; anything
        // else is ignored after the base class sees it.
        if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. Its cut path is previewed at once and then
            // passed to the presenter to update the group avatar.
            if (resultList != null && resultList.size() > 0) {
                LocalMedia localMedia = resultList.get(0);
                String path = FileUtils.getCutPathByLocalMedia(localMedia);
                groupAvatar.getSubIconView().loadAvatar(path);
                getPresenter().editGroupInfo(conversationId, path);
            }
        }
    }

    /**
     * 群信息设置项，作为列表的脚部
     */
    public class GroupFooter implements RecyclerArrayAdapter.ItemView {

        /**
         * Data the footer view is built from, and whether the "all members" text is shown.
         */
        public ChatInfo groupInfo;
        public boolean showAllMember;

        public GroupFooter(ChatInfo groupInfo, boolean showAllMember) {
            this.groupInfo = groupInfo;
            this.showAllMember = showAllMember;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated without a parent, which drops the root's XML layout params; RecyclerView
            // params are therefore set explicitly before returning.
            View headerView = getLayoutInflater().inflate(R.layout.header_group_info, null);

            groupName = headerView.findViewById(R.id.siv_group_name);
            groupAvatar = headerView.findViewById(R.id.siv_group_avatar);
            groupQrcode = headerView.findViewById(R.id.siv_group_qrcode);
            groupManage = headerView.findViewById(R.id.siv_group_manage);
            groupRemark = headerView.findViewById(R.id.siv_group_remark);
            searchChatRecord = headerView.findViewById(R.id.siv_search_chatRecord);
            groupNotice = headerView.findViewById(R.id.siv_group_notice);
            notDisturb = headerView.findViewById(R.id.siv_not_disturb);
            nicknameInGroup = headerView.findViewById(R.id.siv_nickname_in_group);
            mediaManager = headerView.findViewById(R.id.siv_media_manager);
            saveGroup = headerView.findViewById(R.id.siv_save_group);
            chatTop = headerView.findViewById(R.id.siv_chat_top);
            encrypt = headerView.findViewById(R.id.siv_encrypt);
            readDel = headerView.findViewById(R.id.siv_read_del);
            report = headerView.findViewById(R.id.siv_report);

            View vgAll = headerView.findViewById(R.id.vg_all);
            View tvAll = headerView.findViewById(R.id.tv_all);


            clearMsgItem = headerView.findViewById(R.id.siv_clear_msg);
            quitItem = headerView.findViewById(R.id.siv_quit);

            // The pin switch takes its state from the presenter's chat info rather than groupInfo.
            chatTop.setCheckedNoEvent(getPresenter().getChatInfo().isTop());


            // The "all" label is shown or hidden by the flag, while tapping the row always opens
            // the full member list.
            if (showAllMember) {
                tvAll.setVisibility(View.VISIBLE);
            } else {
                tvAll.setVisibility(View.GONE);
            }

            vgAll.setOnClickListener(view -> GroupMembersActivity.startGroupMembersActivity(GroupDetailActivity.this, conversationId, getPresenter().getChatInfo().getOrganizationId()));

            // The quit row shows only when the presenter has detail info that allows quitting;
            // before that info loads it stays hidden.
            if (getPresenter().getGroupDetailInfo() != null &&
                    getPresenter().getGroupDetailInfo().canShowQuitGroup()) {
                quitItem.setVisibility(View.VISIBLE);
            } else {
                quitItem.setVisibility(View.GONE);
            }

            clearMsgItem.setOnClickListener(view -> clearMsgAction(GroupDetailActivity.this));
            quitItem.setOnClickListener(view -> quitGroupAction(GroupDetailActivity.this));
            report.setOnClickListener(view -> FeedbackActivity.staticReportChatActivity(GroupDetailActivity.this, conversationId, ""));

            // Must come after all row lookups above, since filling and binding dereference every
            // row field.
            initHeaderGroupDatas(groupInfo);
            refreshHeader(GroupDetailActivity.this, groupInfo);
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }


}

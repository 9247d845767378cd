/*
 * Loads a group's settings screen and keeps the group snapshot in `chatInfo` in step with server
 * replies. `onCreateView` reads the conversation id from the launching intent. `getGroupInfo` then
 * reads the locally stored group, and `initGroupDatas` stores it and asks the view to add its
 * header. Later toggles go through `ChatModel`: `groupChatSetting` patches `chatInfo` and redraws
 * the view, and `setMuteScreenRecord` shows a loading dialog and notifies `VTUIHelper`.
 * `clearGroup` sends the user to the main screen once the server confirms. Every callback that
 * touches the view first checks it for null, except the local-load consumer.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.functions.Consumer;

/**
 * 群设置信息
 */
public class GroupSettingPresenter extends NavigationListActivityPresenter<GroupSettingActivity, GroupMember> {

    /**
     * Group snapshot shared by all callbacks. It is null until `getGroupInfo` delivers a result,
     * and `groupChatSetting` edits it in place, so that method relies on a load having finished
     * first.
     */
    public ChatInfo chatInfo;

    /**
     * Taken from the "conversionId" intent extra in `onCreateView`.
     */
    public String conversionId;

    /**
     * Static hook for callers holding a presenter reference. It forwards to `initGroupDatas`,
     * passing `isUpdate` along with the data.
     */
    public static void updateGroupDatas(GroupSettingPresenter settingPresenter, ChatInfo rsp, boolean isUpdate) {
        settingPresenter.initGroupDatas(rsp,isUpdate);
    }

    private void initGroupDatas(ChatInfo rsp,boolean isUpdate) {
        // A missing or empty member list asks the view to close.
        if(rsp == null || rsp.getGroupUserList() == null || rsp.getGroupUserList().size() == 0){
            getView().finish();
        }
        // Only after the snapshot is stored does the view build its header, so the header can read
        // it through `getChatInfo`.
        chatInfo = rsp;
        getView().addHeaderView();
    }

    public void clearGroup(String conversionId) {
        GroupMannager.getInstance().clearGroup(conversionId, new BaseCallback<Conversation.ClearGroupRsp>() {
            @Override
            public void onSucc(Conversation.ClearGroupRsp rsp) {
                // Observers are unregistered before leaving. Navigation goes to the main screen,
                // not back, because the conversation has been cleared.
                // The screen may already be closed by the time the reply arrives.
                if (getView() != null) {
                    getView().registerObservers(false);
                    NavigatorUtil.INSTANCE.toMain(getView());
                    getView().finish();
                }
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void getGroupInfo(String conversionId) {
        // Reads the group from local storage rather than the network and hands the result to the
        // consumer below.
        AbsModel.getInstance(GroupModel.class)
                .getOneGroupInfoListLocal(conversionId)
                .subscribe(new Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo chatInfo) throws Exception {
                        // A usable result needs both an object and a non-empty conversation id;
                        // anything else closes the screen.
                        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getConversionId())) {
                            updateGroupDatas(GroupSettingPresenter.this,chatInfo,false);
                        } else {
                            getView().finish();
                        }
                    }
                });

    }

    @Override
    public void onCreateView(@NonNull GroupSettingActivity view) {
        super.onCreateView(view);
        // The id comes from the launching intent. A null extra is passed on to `getGroupInfo`
        // unchanged.
        conversionId = getView().getIntent().getStringExtra("conversionId");
        getGroupInfo(conversionId);
    }

    public void groupChatSetting(String conversionId, Conversation.GroupChatSetting groupChatSetting, boolean enabled) {
        // The new setting is applied to `chatInfo` only after the server replies: `enabled` on
        // success, `!enabled` on failure.
        AbsModel.getInstance(ChatModel.class).groupChatSetting(conversionId, groupChatSetting, enabled, new BaseCallback<Conversation.GroupChatSettingRsp>() {
            @Override
            public void onSucc(Conversation.GroupChatSettingRsp rsp) {
                // Observers are told before the local snapshot changes, and they are told whether
                // or not this screen is still open.
                VTUIHelper.getInstance().notifyGroupChatSettingChange(conversionId,groupChatSetting,enabled);
                chatInfo.setGroupChatSetting(groupChatSetting, enabled);
                if (getView() != null) {
                    getView().initGroupDatas(chatInfo);
                }
            }

            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                // 操作失败，需要还原操作
                chatInfo.setGroupChatSetting(groupChatSetting, !enabled);
                if (getView() != null) {
                    getView().initGroupDatas(chatInfo);
                }
            }
        });
    }

    public void setMuteScreenRecord(String conversionId, boolean isMute) {
        // The loading dialog is cancelable (third argument `true`) and is hidden in both callbacks
        // below.
        DialogExtKt.showLoading(getView(), getView().getString(R.string.loading), true);
        AbsModel.getInstance(ChatModel.class).setGroupMuteScreenRecord(conversionId, isMute, new BaseCallback<ConversationCommonData.SetMuteScreenRecordRsp>() {
            @Override
            public void onSucc(ConversationCommonData.SetMuteScreenRecordRsp rsp) {
                if (getView() != null) {
                    DialogExtKt.hideLoading(getView());
                }
                // Two notifications go out for the same id and mute value, one with `true` and one
                // with `false` as the middle argument.
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversionId,true,isMute);
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversionId,false,isMute);
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                super.onCodeFailed(code, msg);
                if (getView() != null) {
                    // The server refused, so the view's switch is set back to the value it had
                    // before the user toggled it.
                    getView().setMuteScreenRecord(!isMute);
                    DialogExtKt.hideLoading(getView());
                }
            }
        });
    }

}

/*
 * Sends group-conversation requests to the server through IMClient.sendTask and reports replies
 * through BaseCallback. Each request is built as a protobuf request for a fixed path. Some calls
 * wrap the caller's callback to update local state: clearing a group tells VTUIHelper the
 * conversation is deleted, fetching a group's detail saves it through SessionModel before
 * answering, and quitting deletes the local group record through GroupModel. The class is a lazily
 * created singleton with no other state. The current user's identifier is read from VtUserCache
 * wherever a request or result needs it.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.utils.rx.subscriber.OnActionSubscriber;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import java.util.ArrayList;
import java.util.List;

public class GroupMannager {
    private static GroupMannager instance = null;

    private GroupMannager(){

    }

    /**
     * Being synchronized makes concurrent first calls create only one instance.
     */
    public synchronized static GroupMannager getInstance() {
        if (instance == null) {
            instance = new GroupMannager();
        }
        return instance;
    }



    /**
     * Builds the request header used by the directJoin overload. Fields are filled only when a
     * non-empty user identifier is cached; otherwise an empty header builder is returned. The
     * language comes from LocalManageUtil's locale for the app context.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder builder = Common.Header.newBuilder();
        VtUserCache userCache = VtUserCache.getInstance();
        if (userCache != null && !TextUtils.isEmpty(userCache.getIdentifier())) {
            builder.setIdentifier(userCache.getIdentifier());
            builder.setVersion("1.0.9");
            builder.setPlatform("Android");
            builder.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());
            builder.setDeviceId(userCache.getDeviceId());
        }
        return builder;
    }


    public void clearGroup(final String conversationId, final BaseCallback<Conversation.ClearGroupRsp> clearCallback) {
        // Success is forwarded to the caller first, then the UI is told the conversation was
        // deleted. Failures are only forwarded. A null clearCallback still triggers the deletion
        // notice.
        BaseCallback callback = new BaseCallback<Conversation.ClearGroupRsp>() {
            @Override
            public void onFaild(String reason) {
                if (clearCallback != null) {
                    clearCallback.onFaild(reason);
                }
            }

            @Override
            public void onSucc(Conversation.ClearGroupRsp clearGroupRsp) {
                if (clearCallback != null) {
                    clearCallback.onSucc(clearGroupRsp);
                }
                VTUIHelper.getInstance().notifyDeleteConversion(conversationId, SessionModel.SESSION_STATUS_DELETE);
            }
        };

        Conversation.ClearGroupReq.Builder builder = Conversation.ClearGroupReq.newBuilder();
        builder.setConversationId(conversationId);
        IMClient.sendTask("/conversation/clearGroup", null, builder, callback);
    }
    
    /**
     * Hits the same endpoint as clearGroup but hands the caller's callback straight to IMClient,
     * so no deletion notice reaches the UI.
     */
    public void clearRoomConversation(final String conversationId, final BaseCallback<Conversation.ClearGroupRsp> clearCallback) {

        Conversation.ClearGroupReq.Builder builder = Conversation.ClearGroupReq.newBuilder();
        builder.setConversationId(conversationId);
        IMClient.sendTask("/conversation/clearGroup", null, builder, clearCallback);
    }

    /**
     * Each null argument is left unset in the request, so passing only a name sends a request
     * carrying just the name.
     */
    public void editGroupInfo(String headIcon, String name, String summary, final String conversationId, BaseCallback<Conversation.EditGroupConversationDetailRsp> callback) {
        Conversation.EditGroupConversationDetailReq.Builder builder = Conversation.EditGroupConversationDetailReq.newBuilder();
        if (headIcon != null) {
            builder.setAvatar(headIcon);
        }

        if (name != null) {
            builder.setName(name);
        }

        if (summary != null) {
            builder.setNotice(summary);
        }

        if (conversationId != null) {
            builder.setConversationId(conversationId);
        }

        IMClient.sendTask("/conversation/editGroupConversationDetail", null, builder, callback);
    }

    /**
     * Both failure paths are forwarded, including the one with a code, so callers can tell server
     * error codes apart from other failures.
     */
    public void getGroupInfo(final String conversationId, final BaseCallback<ChatInfo> callback) {
        BaseCallback<Conversation.GroupConversationDetailRsp> callbackInner = new BaseCallback<Conversation.GroupConversationDetailRsp>() {
            @Override
            public void onFaild(String msg) {
                if (callback != null) {
                    callback.onFaild(msg);
                }
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                if (callback != null) {
                    callback.onCodeFailed(code, msg);
                }
            }

            // The returned info is saved into the session store first. Only once that save emits
            // does the conversation observable get notified and the caller receive a ChatInfo
            // built from the same info. The callback therefore waits on the save.
            @Override
            public void onSucc(Conversation.GroupConversationDetailRsp rsp) {
                List<ConversationCommonData.Info> infos = new ArrayList<>();
                infos.add(rsp.getInfo());
                AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(infos, false)
                    .subscribe(new OnActionSubscriber<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(conversationId);
                            if (callback != null) {
                                callback.onSucc(ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), rsp.getInfo()));
                            }
                        }
                    });
            }
        };

        Conversation.GroupConversationDetailReq.Builder builder = Conversation.GroupConversationDetailReq.newBuilder();
        builder.setConversationId(conversationId);
        IMClient.sendTask("/conversation/getGroupConversationDetail", null, builder, callbackInner);
    }


    /**
     * lastTime is sent as the last-update timestamp, and an orgId of -1 leaves the organization
     * unset. Each returned info becomes a ChatInfo built against the cached user's identifier, in
     * the order the server listed them.
     */
    public void getGroupInfoList(long lastTime, int orgId, final BaseCallback<List<ChatInfo>> callback) {
        BaseCallback<Conversation.AddressListRsp> callbackInner = new BaseCallback<Conversation.AddressListRsp>() {
            @Override
            public void onFaild(String msg) {
                if (callback != null) {
                    callback.onFaild(msg);
                }
            }

            @Override
            public void onSucc(Conversation.AddressListRsp rsp) {
                List<ChatInfo> chatInfoList = new ArrayList<>();
                for (ConversationCommonData.Info info : rsp.getAddressListInfoList()) {
                    ChatInfo chatInfo = ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), info);
                    chatInfoList.add(chatInfo);
                }

                if (callback != null) {
                    callback.onSucc(chatInfoList);
                }
            }
        };
        Conversation.AddressListReq.Builder builder = Conversation.AddressListReq.newBuilder();
        builder.setLastUpdateTimestamp(lastTime);
        if(orgId!=-1){
            builder.setOrganizationId(orgId);
        }
        IMClient.sendTask("/conversation/getAddressList", null, builder, callbackInner);
    }

    /**
     * Marks the current user as the invited identifier. fromuserId is sent as the from identifier
     * only when it is non-empty.
     */
    public void joinGroup(String conversationId, String fromuserId, Common.JoinType type, BaseCallback<Conversation.JoinGroupConversationRsp> callback) {
        Conversation.JoinGroupConversationReq.Builder builder = Conversation.JoinGroupConversationReq.newBuilder();
        builder.setConversationId(conversationId);
        if (!TextUtils.isEmpty(fromuserId)) {
            builder.setFromIdentifier(fromuserId);
        }

        builder.setInvitedIdentifier(VtUserCache.getInstance().getIdentifier());
        builder.setType(type);
        IMClient.sendTask("/conversation/joinGroupConversation", null, builder, callback);
    }
    /**
     * Unlike the other requests here, this direct join carries a header from getHeader and puts
     * the user's identifier in the body.
     */
    public void joinGroup(String conversationId, BaseCallback<Conversation.JoinGroupConversationRsp> callback) {
        Conversation.DirectJoinReq.Builder builder = Conversation.DirectJoinReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setConversationId(conversationId);
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        IMClient.sendTask("/conversation/directJoin", null, builder, callback);
    }

    public void quitGroupConversation(final String conversationId, final BaseCallback<Conversation.QuitGroupConversationRsp> callback) {

        BaseCallback<Conversation.QuitGroupConversationRsp> callbackInner = new BaseCallback<Conversation.QuitGroupConversationRsp>() {
            // Local group info is deleted before the caller hears of success. The deletion is
            // started with a bare subscribe, so its outcome is not reported.
            @Override
            public void onSucc(Conversation.QuitGroupConversationRsp quitGroupConversationRsp) {
                AbsModel.getInstance(GroupModel.class).deleteGroupInfo(conversationId).subscribe();
                if (callback != null)
                    callback.onSucc(quitGroupConversationRsp);
            }

            @Override
            public void onFaild(String reason) {
                if (callback != null) {
                    callback.onFaild(reason);
                }
            }
        };

        Conversation.QuitGroupConversationReq.Builder builder = Conversation.QuitGroupConversationReq.newBuilder();
        builder.setConversationId(conversationId);
        IMClient.sendTask("/conversation/quitGroupConversation", null, builder, callbackInner);
    }
}

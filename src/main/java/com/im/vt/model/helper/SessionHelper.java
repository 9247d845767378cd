package com.im.vt.model.helper;

import android.text.TextUtils;

import com.common.util.TimeManager;
import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.lib.util.Pair;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.model.AiModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.network.MarsHelper;
import com.im.vt.ui.chat.SessionAdapter;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton that loads conversation lists, syncs pending group conversations and then opens the
 * long-link socket and fetches conversations.
 */
public class SessionHelper {
    public static SessionHelper instance;
    private String TAG = "SessionHelper";
    private boolean isSyncingChats = false;

    private SessionHelper() {
    }

    /**
     * Creates the instance lazily on first call, checking again under the class lock so concurrent
     * first calls build only one.
     */
    public static SessionHelper getInstance() {
        if (instance == null) {
            synchronized (SessionHelper.class) {
                if (instance == null) {
                    instance = new SessionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without a logged-in identifier. Retries every 300 ms until the long-link host
     * is known; getChats then runs at once, before the delayed socket connect.
     */
    private void connectSocket() {
        if (TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())) {
            return;
        }
        String ip = MarsHelper.loginGateWayConfig.getLongLinkHost();
        if (TextUtils.isEmpty(ip)) {
            UIHandler.run(SessionHelper.this::connectSocket, 300);
        } else {
            UIHandler.run(() -> {
                IMClient.getInstance().connectSocket();
                LogUtil.i(TAG, "connectSocket");
            }, 300);
            getChats();
        }
    }


    /**
     * Sorts by top and time, adds up unread counts of conversations not marked no-disturb, and
     * registers burn-after-read messages whose timer has started. On any error the observer gets
     * an empty list and 0.
     */
    public void getSingleChatList(ChatInfoObserver observer) {
        AbsModel.getInstance(SessionModel.class).getConversationList(true)
                .map(chatInfos -> {
                    long mUnreadCount = 0;
                    boolean isInteractMsg = false;
                    if (chatInfos != null && chatInfos.size() > 0) {
                        Collections.sort(chatInfos, new SessionAdapter.SortByTopTime());
                        for (ChatInfo chatInfo : chatInfos) {
                            // The new-friends notice adds no unread count, starts no timers and
                            // does not count as the interact entry.
                            if (ConvsersationUtil.isNewFriendsNotice(chatInfo.getConversionId())) {
                            } else {
                                if (!chatInfo.isNoDisturb()) {
                                    mUnreadCount += chatInfo.getUnreadCount();
                                }
                                if (null != chatInfo.getImMessage()) {
                                    if (chatInfo.getImMessage().getBurnAfterRead() > 0 && chatInfo.getImMessage().getBurnStartTime() > 0) {
                                        MessageTimeManager.addMessage(chatInfo.getImMessage());
                                    }
                                }
                                if (ConvsersationUtil.isInteractMsg(chatInfo.getConversionId())) {
                                    isInteractMsg = true;
                                }
                            }
                        }
                    }
                    long time = TimeManager.getInstance().getServiceTime();
                    String identifier = VtUserCache.getInstance().getIdentifier();
                    // Adds an interact-message entry stamped with server time when the list has
                    // none, and announces it to the UI.
                    if (!isInteractMsg) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setName(App.getContext().getString(R.string.interact_msg));
                        chatInfo.setConversionId(ConvsersationUtil.getInteractMsg());
                        chatInfo.setTime(time);
                        chatInfo.setLastUpdateTimestamp(time);
                        chatInfo.setType(ConversationType.INTERACT_MSG.getValue());
                        chatInfo.setSender(identifier);
                        VTUIHelper.getInstance().notifyAddConversion(chatInfo);
                        chatInfos.add(chatInfo);
                    }
                    // first is the conversation list, second the unread total.
                    return new Pair<>(chatInfos, mUnreadCount);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (observer != null) {
                        observer.onObserverChatInfoList(pair.first(), pair.second());
                    }
                }, throwable -> {
                    if (observer != null) {
                        observer.onObserverChatInfoList(new ArrayList<>(), 0L);
                    }
                });
    }

    /**
     * Same as getSingleChatList, but with no new-friends filter and no interact placeholder. The
     * Disposable lets the caller cancel.
     */
    public Disposable getSpaceChatList(ChatInfoObserver observer) {
        return AbsModel.getInstance(SessionModel.class).getSpaceConversationList(true)
                .map(chatInfos -> {
                    long mUnreadCount = 0;
                    if (chatInfos != null && chatInfos.size() > 0) {
                        Collections.sort(chatInfos, new SessionAdapter.SortByTopTime());
                        long localTimestamp = AbsModel.getInstance(SessionModel.class).getConversationLastUpdateTimestamp();
                        for (ChatInfo chatInfo : chatInfos) {
                            if (!chatInfo.isNoDisturb()) {
                                mUnreadCount += chatInfo.getUnreadCount();
                            }
                            if (null != chatInfo.getImMessage()) {
                                if (chatInfo.getImMessage().getBurnAfterRead() > 0 && chatInfo.getImMessage().getBurnStartTime() > 0) {
                                    MessageTimeManager.addMessage(chatInfo.getImMessage());
                                }
                            }
                        }
                    }
                    return new Pair<>(chatInfos, mUnreadCount);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (observer != null) {
                        observer.onObserverChatInfoList(pair.first(), pair.second());
                    }
                }, throwable -> {
                    if (observer != null) {
                        observer.onObserverChatInfoList(new ArrayList<>(), 0L);
                    }
                });
    }

    /**
     * Fetches conversations changed since the stored timestamp. The no-avatar patch forces a full
     * fetch from 0, and the flag is cleared after the first successful response.
     */
    private void getChats() {
        long lastUpdateTimestamp = AbsModel.getInstance(SessionModel.class).getConversationLastUpdateTimestamp();
        if (AppSettings.getInstance(App.getContext()).needNoAvatarPatch()) {
            lastUpdateTimestamp = 0;
        }
        LogUtil.d(TAG, "getChats --> lastUpdateTimestamp : " + lastUpdateTimestamp);
        AbsModel.getInstance(ChatModel.class).conversationList(lastUpdateTimestamp, new BaseCallback<ConversationCommonData.ListRsp>() {
            @Override
            public void onSucc(ConversationCommonData.ListRsp rsp) {
                LogUtil.d(TAG, "getChats --> 成功 size:" + rsp.getListList().size());
                AbsModel.getInstance(SessionModel.class).initConversation(rsp, false).subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Reads the timestamp again after initConversation has stored the new
                        // data, and saves it under the account.
                        long lastUpdateTimestamp = AbsModel.getInstance(SessionModel.class).getConversationLastUpdateTimestamp();
                        String identifier = VtUserCache.getInstance().getAccount();
                        VtUserCache.getInstance().setConversationTime(identifier, lastUpdateTimestamp);
                        queryAiChat();
                    }
                });

                // The patch flag is cleared as soon as the response arrives, without waiting for
                // initConversation to finish.
                if (AppSettings.getInstance(App.getContext()).needNoAvatarPatch()) {
                    AppSettings.getInstance(App.getContext()).closeNoAvatarPatch();
                }
            }

            @Override
            public void onFaild(String msg) {
                LogUtil.e(TAG, "getChats --> onFaild:" + msg);
            }
        });
    }

    private void queryAiChat() {
        AbsModel.getInstance(AiModel.class).queryAiBotList(new BaseCallback<AiBotOuterClass.QueryAiBotListReply>() {
            @Override
            public void onCodeFailed(int code, String msg) {
                super.onCodeFailed(code, msg);
            }

            @Override
            public void onSucc(AiBotOuterClass.QueryAiBotListReply rsp) {
                AiHelper.initAiConversation(rsp.getListList());
                //在联系人中初始化AI机器人
                UIHandler.run(AiHelper.INSTANCE::init, 1000);

            }
        });
    }

    public interface ChatInfoObserver {
        void onObserverChatInfoList(List<ChatInfo> chatInfos, long mUnreadCount);
    }


    /**
     * Creates a conversation that belongs to no space.
     */
    public void createConversation(List<String> members, String name, String avatar, ConversationCommonData.ChatType chatType, ConversationCallBack conversationCallBack) {
        createConversation(members, name, avatar, null, chatType, conversationCallBack);
    }


    /**
     * 根据contactEntity在本地查询并返回一个ChatInfo
     *
     * @param contactEntity
     * @param fromType
     * @param conversationCallBack
     */
    public void getChatInfo(ContactEntity contactEntity, int fromType, ConversationCallBack
            conversationCallBack) {
        // Asking for a chat with oneself returns without calling the callback.
        if (contactEntity.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
            return;
        }
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(VtUserCache.getInstance().getIdentifier(), contactEntity.getIdentifier());
        // Only status 4 creates a private conversation when none is stored; any other status
        // returns the stored ChatInfo as it is, even with an empty id.
        if (contactEntity.getStatus() == 4) {
            if (TextUtils.isEmpty(chatInfo.getConversionId())) {
                List<String> members = new ArrayList<>();
                members.add(contactEntity.getIdentifier());
                createConversation(members, null, null, ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE, conversationCallBack);
            } else {
                conversationCallBack.onSuccess(chatInfo);
            }
        } else {
            conversationCallBack.onSuccess(chatInfo);
        }
    }

    /**
     * 置顶会话
     *
     * @param chatInfo
     */
    public void setTop(ChatInfo chatInfo) {
        // isTop is the new state, the opposite of the current one. The UI changes only after the
        // server accepts it.
        boolean isTop = !chatInfo.isTop();
        ConversationCommonData.ChatType chatType;
        // Types 1, 2, 3, 5 and 8 map to their chat types; any other value is sent as robot.
        if (chatInfo.getType() == 1) {
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE;
        } else if (chatInfo.getType() == 2) {
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_GROUP;
        } else if (chatInfo.getType() == 3) {
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_SYSTEM;
        } else if (chatInfo.getType() == 5) {
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER;
        } else if (chatInfo.getType() == 8) {
            chatType = ConversationCommonData.ChatType.VDAO_JOB_ASSISTANT_NOTICE;
        } else {
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_ROBOT;
        }
        // Job-assistant conversations are pinned in the UI only, with no server call.
        if (chatInfo.isJobAssistant()) {
            VTUIHelper.getInstance().notifyTopConversion(chatInfo.getConversionId(), isTop);
            return;
        }

        AbsModel.getInstance(ChatModel.class).setTop(chatInfo.getConversionId(), isTop, chatType, new BaseCallback<Conversation.SetTopRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

            @Override
            public void onSucc(Conversation.SetTopRsp rsp) {
                // 置顶会话
                VTUIHelper.getInstance().notifyTopConversion(chatInfo.getConversionId(), isTop);
            }
        });
    }

    /**
     * Group conversations still to sync are stored per uid; the socket is connected at once when
     * this list is empty, else when the background sync ends.
     */
    public void syncChats() {
        String uid = VtUserCache.getInstance().getIdentifier();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        LogUtil.i(TAG, "syncChats --> start");
        List<String> groupIds = VtUserCache.getInstance().getSyncConversationList(uid);
        // This empty check runs before the re-entry guard, so an empty list always goes straight
        // to connectSocket.
        if (groupIds.isEmpty()) {
            LogUtil.i(TAG, "syncChats --> getChats");
            connectSocket();
            return;
        }
        if (isSyncingChats) {
            return;
        }
        isSyncingChats = true;

        LogUtil.i(TAG, "syncChats --> getGroupInfo size:" + groupIds.size() + "  " + groupIds);
        DialogExtKt.showLoading(MyActivityManager.getInstance().getCurrentActivity(), null, false);
        new Thread(() -> {
            final AtomicInteger currentConcurrent = new AtomicInteger(0);
            final int maxConcurrent = 3;
            Queue<String> queue = new LinkedList<>(groupIds);
            // The loop tests the counter as well as the queue: the queue can be empty while
            // requests are still in flight, and the loop must wait until each one is answered.
            while (!queue.isEmpty() || currentConcurrent.get() > 0) {
                // Leaving here on logout skips hiding the loading dialog and skips connectSocket.
                if (!VtUserCache.isLogin()){
                    isSyncingChats = false;
                    LogUtil.i(TAG, "syncChats --> 用户未登录");
                    return;
                }
                // The counter goes up before each request and down in every callback, so at most 3
                // getGroupInfo requests run at once.
                if (currentConcurrent.get() < maxConcurrent && !queue.isEmpty()) {
                    currentConcurrent.incrementAndGet();
                    String id = queue.poll();
                    LogUtil.i(TAG, "syncChats --> id:" + id);
                    GroupMannager.getInstance().getGroupInfo(id, new BaseCallback<ChatInfo>() {
                        @Override
                        public void onSucc(ChatInfo rsp) {
                            groupIds.remove(id);
                            VtUserCache.getInstance().setSyncConversationList(uid, groupIds);
                            currentConcurrent.decrementAndGet();
                            LogUtil.i(TAG, "syncChats --> onSucc id:" + id + "  size:" + groupIds.size());
                        }

                        @Override
                        public void onCodeFailed(int code, String msg) {
                            // Code 6003 drops the id like a success, and the shortened list is
                            // saved so a later sync does not ask for it again. Other failures keep
                            // the id in the saved list, so a later sync asks for it again.
                            if (code == 6003) {
                                groupIds.remove(id);
                                VtUserCache.getInstance().setSyncConversationList(uid, groupIds);
                            }
                            currentConcurrent.decrementAndGet();
                            LogUtil.i(TAG, "syncChats --> onCodeFailed id:" + id + "  size:" + groupIds.size() + " code:" + code + " msg:" + msg);
                        }
                    });
                } else {
                    try {
                        // Polls every 100 ms while three requests are in flight or the last
                        // ones are still unanswered.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            LogUtil.i(TAG, "syncChats --> end");
            isSyncingChats = false;
            UIHandler.run(() -> {
                DialogExtKt.hideLoading(MyActivityManager.getInstance().getCurrentActivity());
                connectSocket();
            });
        }).start();
    }


    public interface ConversationCallBack {
        void onSuccess(ChatInfo chatInfo);

        void onFailed();
    }


    /**
     * 创建会话
     *
     * @param members
     * @param name
     * @param avatar
     * @param spaceId
     * @param chatType
     * @param conversationCallBack
     */
    public void createConversation(List<String> members, String name, String avatar, String spaceId, ConversationCommonData.ChatType chatType, ConversationCallBack conversationCallBack) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(chatType.getNumber());
        chatInfo.setName(name);
        chatInfo.setAvatar(avatar);
        RoomParam roomParam = new RoomParam(chatInfo, members);
        if (null != spaceId) {
            roomParam.setSpaceId(spaceId);
        }
        //创建会话
        AbsModel.getInstance(ChatModel.class).createConversation(roomParam, new BaseCallback<ConversationCommonData.CreateRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (conversationCallBack != null) {
                    conversationCallBack.onFailed();
                }
            }

            @Override
            public void onSucc(ConversationCommonData.CreateRsp rsp) {
                ChatInfo chatInfoResp = ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), rsp.getInfo());
                if (conversationCallBack != null) {
                    conversationCallBack.onSuccess(chatInfoResp);
                }
            }
        });
    }
}

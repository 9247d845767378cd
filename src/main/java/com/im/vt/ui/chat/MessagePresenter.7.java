package com.im.vt.ui.chat;
import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.helper.RedpaperHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.redpaper.RedpaperDetailActivity;
import com.im.vt.ui.redpaper.RedpaperManager;
import com.im.vt.ui.redpaper.RedpaperStatus;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.BadgeNumberManager;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.HTMLDecoder;
import com.im.vt.utils.MyActivityManager;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for one chat screen. It loads local and remote messages, handles reply threads,
 * anchored jumps, red packet flows and group or space joins, and receives sensor and HTML decoder
 * callbacks.
 */
public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {
    private static final String TAG;
    private ChatInfo chatInfo;
    /**
     * Starts at -1; an anchored load sets it to anchorSequence - 1.
     */
    private long lastSequence = -1l;
    public long anchorSequence;
    public String replyMessageId;
    public IMMessage replyMessage;
    public RedpaperInfo redpaperInfo;
    public ConversationObserver conversationObserver;
    public ConversationContactObserver conversationContactObserver;
    /**
     * Set in onPause and cleared in onResume; it gates the read acknowledgement of paused
     * messages.
     */
    private boolean isPause = false;
    private long resumeTime = 0;
    private Sensor sensor;
    private android.os.PowerManager.WakeLock wakeLock;
    public ScreenShotListenManager screenShotListenManager;
    private Map<Integer, Class<? extends BaseMsgViewHolder>> typeViewHolder;
    private SensorManager sensorManager;

    private SpaceInfoRealm spaceInfo;

    private List<IMMessage> newMessagesList = new ArrayList<>();
    // Messages received while paused; the last one is acknowledged on resume
    private List<IMMessage> outLineMessages = new ArrayList<>();
    public void getNetRoomList() {
        if (getView() == null || getView().getRoomAdapter() == null || TextUtils.isEmpty(chatInfo.getSpaceId())) {
            return;
        }
        List<ChatInfo> chatInfoList = getView().getRoomAdapter().getData();

        long lastUpdate = 0;
        // The first room's timestamp is used only when more than one room is loaded. With zero or
        // one room, lastUpdate stays 0 and the whole list is requested.
        if (chatInfoList != null && chatInfoList.size() > 1) {
            lastUpdate = chatInfoList.get(0).getLastUpdateTimestamp();
        }
        AbsModel.getInstance(ChatModel.class).getRoomList(lastUpdate, chatInfo.getSpaceId(), new BaseCallback<ConversationCommonData.ListRsp>() {
            @Override
            public void onSucc(ConversationCommonData.ListRsp m) {
                // Kept with the presenter's disposables. Once the rooms are saved, the space room
                // list is queried again.
                MessagePresenter.keepDisposable(MessagePresenter.this, AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(m.getListList(), false).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        querySpaceRoomList(null);
                    }
                }));
            }
        });
    }

    public List<IMMessage> getNewMessagesList() {
        return newMessagesList;
    }

    public IMMessage getQuoteMessage() {
        return replyMessage;
    }

    public void getRedpaperInfo(final IMMessage message) {
        // The dialog is dismissed on both failure and success, but only while the view is still
        // attached.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));
        RedpaperAttachment messageAttachment = (RedpaperAttachment) message.getMsgAttachment();
        RedpaperHelper.getInstance().getRedpaperInfo(messageAttachment.getId(), new RedpaperHelper.RedpaperOpenListener() {
            @Override
            public void onFail() {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    Utils.toast(getView().getString(R.string.open_red_fail));
                }
            }

            @Override
            public void onSuccess(RedpaperInfo mRedpaperInfo) {
                if (getView() == null) {
                    return;
                }
                redpaperInfo = mRedpaperInfo;
                MessagePresenter.applyRedpaperInfo(MessagePresenter.this, message, mRedpaperInfo);
                getView().getExpansion().dismissProgressDialog();
                // && binds tighter than ||, so the detail screen opens when the user sent this
                // packet in a non-group chat, or when its status is received-complete,
                // cannot-receive or received. Every other case opens the grab dialog.
                if (TextUtils.equals(mRedpaperInfo.getSender(), VtUserCache.getInstance().getIdentifier()) && !isGroup() || mRedpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED_COMPLETE.getValue() ||
                        mRedpaperInfo.getStatus() == RedpaperStatus.LM_CAN_NOT_RECEIVED.getValue() || mRedpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED.getValue()) {
                    MessagePresenter.refreshRedpaperMessage(MessagePresenter.this, message, mRedpaperInfo);
                    RedpaperDetailActivity.startRedpaperDetailActivity(MessagePresenter.getDetailHostActivity(MessagePresenter.this), mRedpaperInfo);
                } else {
                    RedpaperManager.getInstance()
                            .openRedPaper(MessagePresenter.getOpenHostActivity(MessagePresenter.this), message, RedpaperStatus.statusOfValue(mRedpaperInfo.getStatus()).name());
                    // Registered after opening the dialog so its grab, close and detail actions
                    // call back into this presenter.
                    RedpaperManager.getInstance().setRedpaperListener(MessagePresenter.this);
                }
            }
        });
    }

    public SpaceInfoRealm getSpaceInfo() {
        return spaceInfo;
    }

    public Map<Integer, Class<? extends BaseMsgViewHolder>> getTypeViewHolder() {
        return typeViewHolder;
    }

    public void getUserLimits() {
        AbsModel.getInstance(UserModel.class).getUserLimits(new BaseCallback<User.NewGetLimitsRsp>() {
            @Override
            public void onSucc(User.NewGetLimitsRsp m) {
                if (getView() != null) {
                    getView().onUserLimits(m.getLimitsUser());
                }
            }
        });
    }

    public void getVPassStatus() {
        AbsModel.getInstance(UserModel.class).getVPassStatus(new BaseCallback<User.GetVPassStatusRsp>() {

            @Override
            public void onFaild(String e) {
                super.onFaild(e);
            }

            @Override
            public void onSucc(User.GetVPassStatusRsp m) {
            }
        });
    }

    public boolean isAiAssistant() {
        return chatInfo.isAiAssistant();
    }

    public boolean isAiChat() {
        return chatInfo.isAiChat();
    }

    public boolean isAiCustomer() {
        return chatInfo.isAiCustomer();
    }

    public boolean isAiIdentity() {
        return chatInfo.isAiIdentity();
    }

    public boolean isApplySpaceNotice() {
        return ConvsersationUtil.isSpaceApplyJoinNotice(chatInfo.getConversionId());
    }

    public boolean isBottom(int firstVisiblePosition) {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        int lastVisiblePisition = mLinearLayoutManager.findLastVisibleItemPosition();
        LogUtil.d(TAG, "lastVisiblePisition : " + lastVisiblePisition);
        // True once the last visible index plus the given offset reaches the final adapter index.
        // With 20 items, last visible 17 and offset 2, 17 + 2 = 19 >= 19 gives true.
        return lastVisiblePisition + firstVisiblePosition >= getAdapter().getCount() - 1;
    }

    public boolean isGroup() {
        return chatInfo.getType() == ConversationType.GROUP.getValue();
    }

    public boolean isJobAssistant() {
        return chatInfo.isJobAssistant();
    }

    public boolean isJoinGroupNotice() {
        return ConvsersationUtil.isJoinGroupNotice(chatInfo.getConversionId());
    }

    public boolean isMyManagerSpace() {
        // With no space info loaded, the user counts as neither owner nor manager.
        return spaceInfo != null && spaceInfo.isMyManager();
    }

    public boolean isMyOwnerSpace() {
        return spaceInfo != null && spaceInfo.isMyOwner();
    }

    public boolean isOwnerOrManagerSpace() {
        return isMyOwnerSpace() || isMyManagerSpace();
    }

    public boolean isPrivate() {
        return chatInfo.getType() == ConversationType.PRIVATE.getValue();
    }

    public boolean isPrivateMsg() {
        return chatInfo.getType() == ConversationType.PRIVATEMSG.getValue();
    }

    public boolean isReply() {
        return !TextUtils.isEmpty(replyMessageId);
    }

    public boolean isRobot() {
        return chatInfo.isRobot();
    }

    public boolean isRobotMsg() {
        return chatInfo.getType() == ConversationType.ROBOT.getValue();
    }

    public boolean isShowDelAll(IMMessage message) {
        // Offered only in private chats, for outgoing messages that are not blogs. A null message
        // gives false.
        return isPrivate() && message != null && message.getMsgDirect() == MsgDirect.Out && message.getMsgType() != MsgType.blog;
    }

    public boolean isSystem() {
        return chatInfo.getType() == ConversationType.SYSTEM.getValue();
    }

    public boolean isSystemNotice() {
        return ConvsersationUtil.isSystemNotice(chatInfo.getConversionId());
    }

    public void joinGroup(final IMMessage message, final String groupId, String inviter) {
        GroupMannager.getInstance().joinGroup(groupId, inviter, Common.JoinType.CARD, new BaseCallback<Conversation.JoinGroupConversationRsp>() {
            @Override
            public void onFaild(String e) {
                super.onFaild(e);
                // The generic join-failure toast appears only when no error text came back.
                if (getView() != null && TextUtils.isEmpty(e)) {
                    Utils.toast(getView().getString(R.string.add_group_err));
                }
            }

            @Override
            public void onSucc(Conversation.JoinGroupConversationRsp m) {
                if (m.getConversationInfo() != null) {
                    if (getView() != null) {
                        Utils.toast(getView().getString(R.string.join_group_ok));
                    }
                    // The invite card is deleted and the group opened only after the group
                    // conversation has been saved locally.
                    VTUIHelper.getInstance().addGroupConversionToloacl(m.getConversationInfo()).subscribe(b -> {
                        VTUIHelper.getInstance().delOneMsg(message);
                        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                        NavigatorUtil.INSTANCE.mainToMessageActivity(activity, SessionManager.getSession(groupId));
                    });
                }
            }
        });
    }

    public void joinSpace(String spaceId) {
        getView().getExpansion().shouldDelay(0).showProgressDialog("", false);
        GroupMannager.getInstance().joinGroup(spaceId, new BaseCallback<Conversation.JoinGroupConversationRsp>() {
            @Override
            public void onFaild(String err) {
                super.onFaild(err);
                MessagePresenter.onJoinSpaceFailed(MessagePresenter.this);
            }

            @Override
            public void onSucc(Conversation.JoinGroupConversationRsp m) {
                ConversationCommonData.SpaceInfo spaceInfo = m.getSpaceInfo();
                // The joined conversation goes first, followed by the space's non-chat
                // conversations.
                List<ConversationCommonData.ConversationInfo> conversationInfoList = new ArrayList<>();
                conversationInfoList.add(m.getConversationInfo());
                conversationInfoList.addAll(m.getNotChatConversationInfoList());

                // Order: store the space, then its conversations, then mark the invite message.
                // The switch events fire only after all three finish, and the dialog is dismissed
                // only if the view is still attached.
                AbsModel.getInstance(SpaceModel.class).saveSpace(spaceInfo)
                        .flatMap(b -> VTUIHelper.getInstance().addGroupConversionToLocal(conversationInfoList))
                        .flatMap(b -> AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(spaceId, true))
                        .subscribe(b -> {
                            EventBusUtil.post("switch_space", spaceInfo.getId());
                            EventBusUtil.post("hide_main_search");
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                                getView().onJoinSpace();
                            }
                        });

            }
        });
    }

    public void loadLocalMsg(String sessionId, boolean refresh) {
        // Marks this conversation as the one on screen; onDestroyView clears it again.
        ChatUtils.setCurrentChatingId(chatInfo.getConversionId());
        if (isReply()) {
            AbsModel.getInstance(MessageModel.class).getMessagesReplyListByQuoteMessageID(sessionId, replyMessageId).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    MessagePresenter.onLoadDataCompleted(MessagePresenter.this, refresh, m);
                }
            });
        } else if (anchorSequence != -1 && !refresh) {
            // An anchored jump reads from just below the anchor, e.g. anchorSequence 120 loads
            // from 119, and that value becomes lastSequence. This branch is skipped on refresh or
            // when anchorSequence is -1.
            lastSequence = anchorSequence - 1;
            AbsModel.getInstance(MessageModel.class).getMessagesByConversionIdWithSearch(sessionId, anchorSequence - 1).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    // The anchor and unread handlers get the first chance at the result. If either
                    // returns true it has handled the list, and the plain completion is skipped.
                    if (MessagePresenter.onLoadAnchorMessages(MessagePresenter.this, m, refresh) || MessagePresenter.onLoadUnreadMessages(MessagePresenter.this, m, refresh)) {
                        return;
                    }
                    MessagePresenter.onLoadDataCompleted(MessagePresenter.this, refresh, m);
                }
            });
        } else {
            AbsModel.getInstance(MessageModel.class).getMessagesByConversionId(sessionId, lastSequence).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    LogUtil.d("loadLocalMsg---else---else");
                    LogUtil.d("" + m.size());
                    if (MessagePresenter.onLoadAnchorMessages(MessagePresenter.this, m, refresh) || MessagePresenter.onLoadUnreadMessages(MessagePresenter.this, m, refresh)) {
                        return;
                    } else {
                        MessagePresenter.onLoadDataCompleted(MessagePresenter.this, refresh, m);
                    }
                }
            });
        }
    }

    public void loadMsg(IMMessage message, boolean isRefresh) {
        // The position search runs on a new thread; focusing the row is posted back to the main
        // thread.
        if (getAdapter().getAllData().contains(message)) {
            // The message is already loaded: locate it and focus it
            addDisposable(Observable.<Integer>create(emitter -> emitMessagePosition(message, emitter))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> focusMessageAt(integer)));
        } else {
            // Not loaded yet, so fetch using the target's sequence and the current lastSequence,
            // then show the result as a search load.
            addDisposable(AbsModel.getInstance(MessageModel.class).findReplyMessage(chatInfo.getConversionId(), message.getSequence(), lastSequence).subscribe(list -> {
                onLoadSearchCompleted(isRefresh, list);

            }));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClose() {
        RedpaperManager.getInstance().close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        // Each listener, sensor and wake lock is released once and then nulled, so a second
        // onDestroy skips them.
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            screenShotListenManager = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        sensor = null;
    }

    @Override
    public void onDestroyView() {
        // A reusable view skips the base teardown, but the decoder listener is still removed so
        // this presenter gets no further decoder callbacks.
        if (!getView().isReusable())
            super.onDestroyView();
        HTMLDecoder.INSTANCE.removeListener(this);
        // The shared current-chat id is cleared only if it still names this conversation, so a
        // chat opened since then keeps its id.
        if (TextUtils.equals(chatInfo.getConversionId(), ChatUtils.getCurrentChatingId())) {
            TimeDisplayHelper.release();
            ChatUtils.setCurrentChatingId(null);
        }
    }

    @Override
    public void onGrab(final IMMessage message) {
        RedpaperAttachment messageAttachment = (RedpaperAttachment) message.getMsgAttachment();
        RedpaperHelper.getInstance().receiveRedpaper(messageAttachment.getId(), new RedpaperHelper.RedpaperOpenListener() {
            @Override
            public void onFail() {
                RedpaperManager.getInstance().changeRedpaperStatus(null);
            }

            @Override
            public void onSuccess(final RedpaperInfo redpaperInfo) {
                // Applied after a 1000 ms delay on the main thread. Expired, failed or fully
                // claimed packets only update the open dialog's status; any other status opens the
                // detail screen and closes the dialog.
                AppUtil.doOnMainThreadDelay(() -> {
                    MessagePresenter.this.redpaperInfo = redpaperInfo;
                    MessagePresenter.applyRedpaperInfo(MessagePresenter.this, message, redpaperInfo);
                    MessagePresenter.refreshRedpaperMessage(MessagePresenter.this, message, redpaperInfo);
                    if (redpaperInfo.getStatus() == RedpaperStatus.LM_EXPIRED.getValue() || redpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVE_FAILED.getValue() ||
                            redpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED_COMPLETE.getValue()) {
                        RedpaperManager.getInstance().changeRedpaperStatus(RedpaperStatus.statusOfValue(redpaperInfo.getStatus()).name());
                    } else {
                        // The view check guards only the detail launch; the dialog is closed
                        // either way.
                        if (getView() != null) {
                            RedpaperDetailActivity.startRedpaperDetailActivity(MessagePresenter.getGrabHostActivity(MessagePresenter.this), redpaperInfo);
                        }
                        RedpaperManager.getInstance().close();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more is ended immediately with no delay; messages are loaded through onRefresh
        // instead.
        getView().getListView().getSwipeToRefresh().finishLoadMore(0);
        getView().getListView().halfMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Unread count and app badge are reset only for chats outside a space that have a
        // conversation id.
        if (chatInfo != null && TextUtils.isEmpty(chatInfo.getSpaceId()) && !TextUtils.isEmpty(chatInfo.getConversionId())) {
            addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(chatInfo.getConversionId()));
            BadgeNumberManager.from(getActivity()).setBadgeNumber(0);
        }
    }

    @Override
    public void onRedpaperDetail(IMMessage message) {
        // Relies on redpaperInfo from the last fetch or grab of a packet.
        initredpaperInfo(message, redpaperInfo);
        RedpaperDetailActivity.startRedpaperDetailActivity(getActivity(), redpaperInfo);
        RedpaperManager.getInstance().close();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Without chat info there is nothing to load, so nested scrolling is re-enabled and the
        // refresh stopped.
        if (chatInfo != null) {
            loadLocalMsg(chatInfo.getConversionId(), true);
        } else {
            if (getView() != null) {
                getView().getListView().setNestedScrollingEnabled(true);
                getView().stopRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the newest message that arrived while paused is acknowledged, once, and then the
        // list is emptied. A resume without a prior pause sends nothing.
        if (isPause) {
            if (outLineMessages.size() > 0) {
                sendReadAck(outLineMessages.get(outLineMessages.size() - 1));
                outLineMessages.clear();
            }
        }
        isPause = false;
        resumeTime = System.currentTimeMillis();
    }

}

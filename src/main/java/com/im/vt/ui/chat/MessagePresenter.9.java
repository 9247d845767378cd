package com.im.vt.ui.chat;

import android.annotation.SuppressLint;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.common.util.AudioTrackUtil;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.aiwidget.msg.AiRobotMsg;
import com.im.vt.aiwidget.msg.MsgManager;
import com.im.vt.app.App;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.ext.ModelExtKt;
import com.im.vt.handle.MessageHandler;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.AiModel;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.DataHelper;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AiState;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.AudioStreamHelper;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.StreamState;
import com.im.vt.model.helper.TranslateHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.HTMLDecoder;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.GroupConversation;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {

    private ChatInfo chatInfo;
    private SpaceInfoRealm spaceInfo;
    /**
     * Sequence to scroll to after the first load, read from the "sequence" argument. -1 means
     * none.
     */
    public long anchorSequence;
    private Set<String> idSet = new HashSet<>();
    public ScreenShotListenManager screenShotListenManager;
    private TimeDisplayHelper timeDisplayHelper;
    public ConversationContactObserver conversationContactObserver;
    public String replyMessageId; //回复消息id
    public IMMessage replyMessage; //回复消息
    /**
     * Sequence of the oldest loaded message, used as the paging cursor. -1 means no page has been
     * loaded yet.
     */
    private long lastSequence = -1;
    private JobAssistantMsg jobAssistantMsg;


    /**
     * 开启一个新的ai会话
     */
    public void startNewAiSession() {
        var conversationId = chatInfo.getConversionId();
        var lastMsg = AbsModel.getInstance(MessageModel.class).getLastMessages(conversationId);
        // If the newest message is already a new-topic tip, a reset would only stack a second
        // identical divider, so the call stops before reaching the server.
        if (lastMsg != null && lastMsg.getMatchType() == MatchType.NewAiTopic) {
            Utils.toast(R.string.already_new_session);
            return;
        }
        DialogExtKt.showLoading(getActivity(), "", true);
        AbsModel.getInstance(AiChatModel.class).resetAIConversation(conversationId, new BaseCallback<AiBodyOuterClass.ResetConversationRsp>() {
            @Override
            public void onSucc(AiBodyOuterClass.ResetConversationRsp response) {
                if (getView() != null) {
                    DialogExtKt.hideLoading(getActivity());
                }
                // The tip is created only after the server confirms the reset, so a failed reset
                // leaves the history unchanged.
                var imMessage = MessageHandler.addMsgTipsToLocal(conversationId, App.getContext().getString(R.string.chat_new_session), 0, 0, false);
                imMessage.setMatchType(MatchType.NewAiTopic);
                imMessage.setConversationType(ConversationType.ROBOT);
                DataHelper.setSessionFirstSee(conversationId, AppUtil.getTimeForMM());
                getAdapter().notifyDataSetChanged();
                // The row reaches the adapter only after it is stored, and only while the fragment
                // still has a view.
                AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe(aBoolean -> {
                    if (getView() != null) {
                        getAdapter().add(imMessage);
                        getView().scrollToBottom();
                    }
                });

                VTUIHelper.getInstance().notifyConversationUpdate(conversationId);
            }

            @Override
            public void onCodeFailed(int code, String message) {
                super.onCodeFailed(code, message);
                if (getView() != null) {
                    DialogExtKt.hideLoading(getActivity());
                }
            }
        });

    }

    /**
     * 终止Ai流
     */
    public void stopStreamSession() {
        // Local playback and stream state are stopped before the server call, so audio stops even
        // if the request then fails.
        AudioTrackUtil.release();
        DataHelper.clearPlayVoice();
        AiHelper.removeWaitVoiceTimer();
        AudioStreamHelper.setAllState(StreamState.Stop);
        EventBusUtil.post("refresh_msg_list");
        var conversationId = chatInfo.getConversionId();
        DialogExtKt.showLoading(getActivity(), "", true);
        var aiModel = AbsModel.getInstance(AiModel.class);
        aiModel.stopStreamSession(conversationId, new BaseCallback<AiBotOuterClass.StopStreamReply>() {
            @Override
            public void onCodeFailed(int code, String message) {
                super.onCodeFailed(code, message);
                DialogExtKt.hideLoading(getActivity());
            }

            @Override
            public void onSucc(AiBotOuterClass.StopStreamReply response) {
                AiHelper.stopAiSession(conversationId, false, null, false);
                DialogExtKt.hideLoading(getActivity());
                Utils.toast(R.string.stopped);

                AiRobotMsg aiRobotMsg = new AiRobotMsg(conversationId, null, "", true, 4);
                MsgManager.INSTANCE.onMsg(aiRobotMsg);
            }
        });
    }

    /**
     * 在AI、真人之间切换
     */
    public void switchAiOrPerson(SimpleCallback<Boolean> simpleCallback) {
        getView().getExpansion().shouldDelay(0).showProgressDialog("");
        var conversationId = chatInfo.getConversionId();
        var isAi = chatInfo.isAiChat();
        var aiModel = AbsModel.getInstance(AiModel.class);
        // The requested state is always the opposite of the current one.
        aiModel.switchAiOrPerson(conversationId, isAi ? false : true, new BaseCallback<AiBotOuterClass.TransformStateReply>() {
            @Override
            public void onCodeFailed(int code, String message) {
                super.onCodeFailed(code, message);
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onSucc(AiBotOuterClass.TransformStateReply response) {
                // chatInfo is flipped only after the server accepts the switch, so a failure
                // leaves the local state unchanged.
                if (isAi) {
                    chatInfo.setAiState(AiState.Person);
                } else {
                    chatInfo.setAiState(AiState.Ai);
                }
                VTUIHelper.getInstance().notifyOnlyAddConversion(chatInfo);
                if (getView() != null) {
                    if (getView().getExpansion() != null) {
                        getView().getExpansion().dismissProgressDialog();
                    }
                    // Passes the new state (true means the chat is now AI). Not called if the view
                    // is gone.
                    simpleCallback.onSuccess(isAi ? false : true);
                }
            }
        });
    }

    /**
     * 翻译消息
     *
     * @param message    消息
     * @param position   消息pos
     * @param toLanguage 目标语言
     */
    public void translateMsg(IMMessage message, int position, String toLanguage) {
        // The translate state is set and the row redrawn before the request starts, so the row
        // updates while the translation is pending.
        message.setTranslateState(1);
        getAdapter().update(message, position);
        var content = message.getContent();
        content = ChatUtils.parseFormatToTranslate(content);
        var translateSubstitute = new HashMap<String, String>();
        var needTranslateContent = new StringBuilder();
        // The formatted content is split on this marker string. Each non-empty piece becomes one
        // line of the request text.
        var strings = content.split("32788");
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // 话题、@和表情用随机串占位，不参与翻译
            if (s.matches("#(\\{.*?\\})\u2005") || s.matches("(@.*?)\u2005") || !TextUtils.isEmpty(ChatUtils.sXhsEmoticonHashMap.get(s))) {
                // Each placeholder key maps back to its original piece in translateSubstitute,
                // which onTranslateSuccess receives so it can restore the pieces.
                var key = makeRandomStr();
                translateSubstitute.put(key, s);
                needTranslateContent.append(key).append("\n");
            } else {
                needTranslateContent.append(s).append("\n");
            }
        }
        addDisposable(TranslateHelper.INSTANCE.translate(needTranslateContent.toString(), toLanguage).subscribe(
                response -> onTranslateSuccess(message, translateSubstitute, position, response),
                throwable -> onTranslateFailed(message, position, throwable)));

    }


    /**
     * 更新AiBody
     */
    public void updateAiBody(SimpleCallback<ChatInfo> simpleCallback) {
        var aiChatModel = AbsModel.getInstance(AiChatModel.class);
        aiChatModel.getBotDetail(chatInfo.getAiBodyId(), new BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
            @Override
            public void onSucc(AiBodyOuterClass.GetBotDetailRsp response) {
                var aiBodyInfo = response.getAiBodyDetail();
                var realmObject = ModelExtKt.toAiBodyRealm(aiBodyInfo);
                // The bot detail is saved locally first, and chatInfo is refreshed from the saved
                // object before the caller sees it.
                aiChatModel.saveOrUpdate(Collections.singletonList(realmObject))
                        .map(aBoolean -> chatInfo.updateAiBody(realmObject))
                        .subscribe(new OnNextSubscriber<ChatInfo>() {
                            @Override
                            public void onNext(ChatInfo info) {
                                simpleCallback.onSuccess(info);
                            }
                        });
            }
        });
    }


    /**
     * 群聊修改群昵称
     *
     * @param identifier
     * @param groupNickName
     */
    public void updateGroupNickName(final String identifier, final String groupNickName) {
        // The save runs on the io scheduler. The result is handled on the main thread because
        // onGroupNickNameSaved runs there.
        addDisposable(Observable.<Integer>create(emitter -> saveGroupNickName(identifier, groupNickName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> onGroupNickNameSaved(integer)));
    }

    public void updateRoomListUserNickName(final String identifier, final String groupNickName) {
        addDisposable(Observable.create(emitter -> saveRoomListUserNickName(identifier, groupNickName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    public void updateSort(String onlyKey, Map<String, Integer> uids) {
        getView().getExpansion().showProgressDialog("");
        var api = AbsModel.getInstance(SpaceModel.class);
        // The server update comes first, and the local session sort changes only when it succeeds.
        // The progress dialog is dismissed at both steps.
        api.updateRoomSort(uids, new BaseCallback<GroupConversation.DeleteSpaceRsp>() {
            @Override
            public void onSucc(GroupConversation.DeleteSpaceRsp response) {
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                var disposable = AbsModel.getInstance(SessionModel.class)
                        .updateRoomSort(uids)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (getView() != null) {
                                    if (getView().getExpansion() != null) {
                                        getView().getExpansion().dismissProgressDialog();
                                    }
                                    getView().onUpdateSort();
                                }
                                // Posted even when the view is gone, so other screens still pick
                                // up the new order.
                                EventBusUtil.post("refresh_room_sort", onlyKey);
                            }
                        });
                addDisposable(disposable);

            }

            @Override
            public void onFaild(String msg) {
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                super.onFaild(msg);
            }
        });
    }


    @SuppressLint("LongLogTag")
    @Override
    public void onCreateView(@NonNull MessageFragment fragment) {
        // Unread counts and the selected room are reset only for space chats or space join
        // notices, and this happens before super.onCreateView.
        if (chatInfo != null
                && (!TextUtils.isEmpty(chatInfo.getSpaceId()) || ConvsersationUtil.isSpaceApplyJoinNotice(chatInfo.getConversionId()))) {
            addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(chatInfo.getConversionId()));
            changeSpaceSelectRoomId(chatInfo.getSpaceId(), chatInfo.getConversionId());
        }
        super.onCreateView(fragment);
        registerProximitySensorListener();
        HTMLDecoder.INSTANCE.addListener(this);
        idSet.clear();
        TimeDisplayHelper.init(getAdapter());
        timeDisplayHelper = TimeDisplayHelper.getInstance();
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        // Reply mode shows the quoted message from local storage and turns off pull-to-refresh.
        if (isReply()) {  //回复消息从本地获取
            replyMessage = AbsModel.getInstance(MessageModel.class).getMessageById(replyMessageId);
            getView().setReplyMessage(replyMessage);
            getView().getListView().getSwipeToRefresh().setEnableRefresh(false);
        }
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(300);
        getView().getListView().setItemAnimator(defaultItemAnimator);
        loadLocalMsg(chatInfo.getConversionId(), false);


        // System and job-assistant chats are read-only: no last-seen time and no input bar.
        if (isSystem() || isJobAssistant()) {
            getView().tvLastTime.setVisibility(View.GONE);
            getView().tvLastTime.setText("");
            getView().hideInput(true);
        } else {
            if (isPrivate()) {
                checkContactIsBlackList();
            } else if (isGroup()) {
                MessageHelper.getInstance().updateHasAtMe(false, chatInfo.getConversionId());
                updateGroupMember(chatInfo.getConversionId());
            }
            getDraft(chatInfo.getConversionId());
            checkScreenShot();
        }
        initChatSetting(chatInfo);

        getView().getListView().getSwipeToRefresh().setDisableContentWhenRefresh(true);
        getView().getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Reaching the first item triggers a refresh, which loads the next older page.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    getView().getListView().getSwipeToRefresh().autoRefresh();
                }
            }
        });
        if (jobAssistantMsg != null) {
            // Delayed 200 ms to give the list time to lay out before the job-assistant message is
            // shown.
            getView().getListView().postDelayed(() -> showJobAssistantMsg(), 200);
        }
    }

    public void phoneBindWallet(String address) {
        AbsModel.getInstance(UserModel.class).phoneUserBindWallet(address, new BaseCallback<User.SetWalletAddressRsp>() {
            @Override
            public void onSucc(User.SetWalletAddressRsp response) {
                Utils.toastLong(R.string.str_bind_success);
                VtUserCache.getInstance().addWcAddress(address);
                VTUIHelper.getInstance().getMyInfoChangeObservable().notifyMyInfoChangeToObserver(Boolean.TRUE);
            }

            @Override
            public void onCodeFailed(int code, String message) {
                super.onCodeFailed(code, message);
                // The stored wallet session for this address is removed only for failure code
                // 15001, and only while the view exists.
                if (code == 15001) {
                    if (getView() != null) {
                        WCHelper.INSTANCE.removeSession(address);
                    }
                }
            }
        });
    }

    private void initLocalMsg(boolean anchor, boolean isForward, List<IMMessage> imMessages) {
        initLocalMsg(anchor, isForward, imMessages, false);
    }


    /**
     * Takes one loaded page of local messages and adds it to the list. The isReply argument sets
     * only the full-page size, while the reply header depends on isReply(). Rows go through isSame
     * before being added, but their status is still repaired and timers still start for rows that
     * are skipped.
     */
    private void initLocalMsg(boolean anchor, boolean isForward, List<IMMessage> imMessages, boolean isReply) {
        timeDisplayHelper.refreshShowTimeItem(imMessages);
        List<IMMessage> items = new ArrayList<>(imMessages.size());
        for (IMMessage item : imMessages) {
            if (!isSame(item)) {
                items.add(item);
            }

            // An outgoing message stored as sending that VTHelper is not actually sending can
            // never finish, so it is shown as failed, which lets the user resend it.
            if (item.getMsgDirect() == MsgDirect.Out &&
                    !VTHelper.getInstance().isSending(item) && item.getMsgStatus() == MsgStatus.sending) {
                item.setMsgStatus(MsgStatus.fail);
                item.setAttachStatus(AttachStatus.fail);
            }
            // The same applies to incoming attachments: transferring with no active download means
            // the transfer was dropped, so both statuses become fail.
            if (item.getMsgDirect() == MsgDirect.In &&
                    !AbsModel.getInstance(AttachmentManager.class).isDownloading(item) && item.getAttachStatus() == AttachStatus.transferring) {
                item.setAttachStatus(AttachStatus.fail);
                item.setMsgStatus(MsgStatus.fail);
            }
            if (isSentMsg(item) && item.getBurnAfterRead() > 0) {
                MessageTimeManager.addMessage(item);
            }
        }

        if (getView() == null) {
            return;
        }

        if (isReply()) {
            int size = items.size();
            getView().addHeader(size);
        }

        // Forward pages are newer messages and go at the end. Older pages from pull-to-refresh are
        // inserted at index 0 so the existing rows stay below them.
        if (isForward) {
            getAdapter().addAll(items);
            getView().scrollToBottom();
        } else {
            getAdapter().insertAll(items, 0);
        }
        // lastSequence is still -1 only on the first page. That is the one time to jump to the
        // bottom, register observers and send a read ack for the newest row.
        if (lastSequence == -1) {
            getView().scrollToBottom();
            registerObservers(true);
            if (getAdapter().getCount() > 0) {
                IMMessage lastMessage = getAdapter().getItem(getAdapter().getCount() - 1);
                sendReadAck(lastMessage);

            }
        }

        //处理下是否是加密好友信息提示
        if (items.size() > 0 && items.size() >= (isReply ? 1 : 20)) {
            lastSequence = items.get(0).getSequence();
        } else {
            addEnCrypTips();
            addRobotTips();
            getView().getListView().getSwipeToRefresh().setEnableRefresh(false);
        }
        if (anchor) {
            getView().stopRefresh();
        } else {
            // With no anchor (-1) the first-page scroll to bottom stands. Otherwise the list jumps
            // to the row with the requested sequence.
            if (anchorSequence != -1) {
                int pos = getSearchPosition(anchorSequence);
                scrollToPositon(pos);
            }
        }

    }

    @Override
    public void onCreate(MessageFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        Bundle extras = getView().getArguments();
        // chatInfo comes from the serialized argument when present. Otherwise it is looked up by
        // conversionId from SessionManager.
        if (extras.containsKey("chatInfo")) {
            this.chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
        } else {
            String conversionId = extras.getString("conversionId");
            this.chatInfo = SessionManager.getSession(conversionId);
        }
        this.spaceInfo = (SpaceInfoRealm) extras.getSerializable("spaceInfo");
        this.anchorSequence = extras.getLong("sequence", -1);
        this.replyMessageId = extras.getString("quoteMessageID");
        this.jobAssistantMsg = (JobAssistantMsg) extras.getSerializable("jobAssistantMsg");
        StatisticsUtil.postChatVisitUM(getActivity(), "进入聊天", chatInfo.getConversionId());
    }
}

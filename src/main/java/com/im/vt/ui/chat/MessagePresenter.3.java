package com.im.vt.ui.chat;

import android.annotation.SuppressLint;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AiPrologue;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.chat.viewholder.TipsMsgViewHolder;
import com.im.vt.ui.redpaper.RedpaperStatus;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.Base64;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.HTMLDecoder;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Presenter for one chat screen: loads local and remote messages into the list, adds the fixed
 * tips and robot intro items at the top, and reacts to red packet, blacklist, friendship and
 * screenshot events.
 */
public class MessagePresenter
        extends NavigationListFragmentPresenter<MessageFragment, IMMessage>
        implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {
    private static final String TAG;

    /**
     * 会话数据
     */
    private ChatInfo chatInfo;

    /**
     * 时间显示帮助
     */
    private TimeDisplayHelper timeDisplayHelper;
    /**
     * 群聊空间
     */
    private SpaceInfoRealm spaceInfo;
    /**
     * viewholder 列表
     */
    private Map<Integer, Class<? extends BaseMsgViewHolder>> typeViewHolder;
    /**
     * itemtype 列表
     */
    private Map<Class<? extends BaseMsgViewHolder>, Integer> holderViewType;
    private Set<String> idSet = new HashSet<>();
    /**
     * 引用回复的消息
     */
    public IMMessage replyMessage;
    private boolean isPause = false;

    /**
     * 新消息缓存
     */
    private List<IMMessage> newMessagesList = new ArrayList<>();
    private List<IMMessage> outLineMessages = new ArrayList<>();

    /**
     * 截屏
     */
    public ScreenShotListenManager screenShotListenManager;
    /**
     * 当前媒体文件是否具有风险
     */
    private Boolean currMediaRisk = null;

    private final Object mLock = new Object();

    /**
     * 判断有没有AIT到当前用户
     */
    private void hasAtMe(String conversionId) {
        // Clears the flag only when it is set, which avoids a needless write.
        if (MessageHelper.getInstance().hasAitMe(conversionId)) {
            MessageHelper.getInstance().updateHasAtMe(false, conversionId);
        }
    }

    private void getDraft(String conversationId) {
        // No draft is restored in reply mode.
        if (isReply()) {
            return;
        }

        AbsModel.getInstance(SessionModel.class)
                .getConversation(conversationId)
                .subscribe(new Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo chatInfo) throws Exception {
                        if (getView() == null) {
                            return;
                        }
                        List<AitBlock> list = new ArrayList<>();
                        if (chatInfo.getAithInfos() != null && chatInfo.getAithInfos().size() > 0) {
                            for (AithInfo aithInfo : chatInfo.getAithInfos()) {
                                LogUtil.e("aithInfo", "aithInfo : " + AppUtil.objectToJson(aithInfo));
                                // Drops the first character of the range text to build the block.
                                list.add(new AitBlock(aithInfo.getRangeCharSequenc()
                                        .substring(1), aithInfo.getOriCharSequence()));
                            }
                        }
                        getView().setDraft(chatInfo.getDraft(), chatInfo.getAithInfos(), list);
                    }
                });
    }

    private void hideDialog() {
        if (getView() != null) {
            getView().getExpansion()
                    .dismissProgressDialog();
        }
    }

    /**
     * @param chatInfo 初始化那些需要对应会话设置
     */
    private void initChatSetting(ChatInfo chatInfo) {
        // A null value means the flag has not been seen yet, so the first call does no full
        // refresh. Later calls redraw every item only when the risk flag actually flips.
        if (currMediaRisk != null &&
                currMediaRisk != chatInfo.isMediaRisk()) {
            getAdapter().notifyDataSetChanged();
            //通知刷新列表
        }

        // Stored before the view check so the next call compares against the latest flag even if
        // the view is gone.
        currMediaRisk = chatInfo.isMediaRisk();
        if (getView() == null) {
            return;
        }

        getView().setAllForbid(chatInfo);
        getView().updateRiskAndMute(chatInfo);
        checkNotInGroup();
        getView().initTitle(AppUtil.getChatName(chatInfo));
    }

    private void initLocalMsg(boolean isRefresh, List<IMMessage> imMessages) {
        initLocalMsg(isRefresh, false, imMessages, false);
    }

    private void initViewHolderType() {
        // Registered before the holders are listed so that the tips holder also gets a view type.
        MsgViewHolderFactory.registerTipMsgViewHolder(TipsMsgViewHolder.class);

        holderViewType = new HashMap<>();
        typeViewHolder = new HashMap<>();
        // View types start after 10, and the pre-increment makes the first holder 11. The two maps
        // are kept as exact inverses, so both must be filled in the same step.
        int type = 10;
        for (Class<? extends BaseMsgViewHolder> clazz : MsgViewHolderFactory.getAllViewHolders()) {
            typeViewHolder.put(++type, clazz);
            holderViewType.put(clazz, type);
        }
    }

    /**
     * Returns 0 when no item has the sequence, the same value as a match on the first item.
     */
    private int getSearchPosition(long sequence) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i)
                    .getSequence() == sequence) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 截屏
     */
    private void checkScreenShot() {
        // The listener is set before listening starts so no screenshot is missed.
        screenShotListenManager.setListener(path -> onScreenShot(path));
        screenShotListenManager.startListen();
    }

    private void addNewMessage(List<IMMessage> messages) {
        // Locks the list object itself, not mLock, so any reader has to lock the same list.
        synchronized (newMessagesList) {
            newMessagesList.addAll(messages);
        }

    }

    /**
     * 判断对方是否在黑名单
     */
    private void checkContactIsBlackList() {
        // No blacklist check is made when there is no receiver.
        if (!TextUtils.isEmpty(chatInfo.getReceiver())) {
            AbsModel.getInstance(ContactModel.class)
                    .checkContactIsBlackList(chatInfo.getReceiver())
                    .subscribe(isBl -> onBlackListChecked(isBl));
        }
    }


    private void forceStopRecyclerViewScroll() {
        // Sends a synthetic cancel event to the RecyclerView to end the touch in progress. The
        // view must still be attached.
        getView().getListView()
                .getRecyclerView()
                .dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent
                        .ACTION_CANCEL, 0, 0, 0));
    }

    /**
     * 好友关系变更
     */
    private void checkContactIsDelete() {
        if (chatInfo == null) {
            return;
        }
        AbsModel.getInstance(ContactModel.class)
                .loadContactRelationIsFriend(chatInfo.getReceiver())
                .subscribe(isFriend -> onFriendRelationChecked(isFriend));
    }

    private void changeMessageStatusForRedpaper(IMMessage imMessage, RedpaperInfo redpaperInfo) {
        // Only a status change away from unreceived updates the item and the stored message.
        if (redpaperInfo.getStatus() != RedpaperStatus.LM_UN_RECEIVED.getValue()) {
            int itemIndex = getItemIndex(imMessage.getMessageId());
            RedpaperAttachment attachment = (RedpaperAttachment) imMessage.getMsgAttachment();
            attachment.setStatus(RedpaperStatus.statusOfValue(redpaperInfo.getStatus())
                    .name());

            imMessage.setMsgAttachment(attachment);
            // Adapter positions count the header rows, so the data index is shifted by the header
            // count.
            getAdapter().notifyItemChanged(itemIndex +
                    getAdapter()
                            .getHeaderCount());
            //修改数据库
            AbsModel.getInstance(MessageModel.class)
                    .addOrUpdateMessage(imMessage)
                    .subscribe();
        }

    }

    private void addEnCrypTips() {
        if (!isReply() && (isPrivate() || isGroup())) {
            if (chatInfo.isEncrypted()) {
                String content = getView().getResources()
                        .getString(R.string.tip_encrype);
                IMMessage teTipsMessage = MessageBuilder.createTipsMessage(MessageBuilder.prefix +
                        content);
                // Time 0 keeps the encryption tip earliest. It is inserted at position 0, above
                // every message.
                teTipsMessage.setTime(0);
                timeDisplayHelper.updateShowTimeItem(teTipsMessage);
                getAdapter().add(0, teTipsMessage);
            }
        }
    }

    private void addRobotTips() {
        AiBodyRealm aiBodyRealm = getAiBody();
        if (chatInfo.isRobot() && aiBodyRealm != null) {
            List<IMMessage> teMessageList = new ArrayList<>();
            String conversionId = chatInfo.getConversionId() == null ? "" : chatInfo.getConversionId();
            //添加智能机器人小灰条
            String aiId = aiBodyRealm.realmGet$aiId();
            String myIdentifier = VtUserCache.getInstance()
                    .getIdentifier();
            IMMessage teTipsMessage = MessageBuilder.createTipsMessage(App.getContext()
                    .getString(R.string.robot_tips));
            teTipsMessage.setTime(0);
            // Sequences 0, 1 and 2 fix the order tip, intro, prologue ahead of any real message.
            // Time 0 keeps them earliest for time display.
            teTipsMessage.setSequence(0);
            teTipsMessage.setConversationId(conversionId);
            teTipsMessage.setConversationType(ConversationType.ROBOT);
            // The ids come from a name-based UUID of aiId plus a digit, appended as text (for
            // example "abc" gives "abc0"). The same robot always gets the same ids, which lets
            // isSame find these items again on the next load.
            teTipsMessage.setMessageId(UUID.nameUUIDFromBytes((aiId + 0).getBytes())
                    .toString());
            teTipsMessage.setMatchType(MatchType.UseAiTips);
            timeDisplayHelper.updateShowTimeItem(teTipsMessage);
            teMessageList.add(teTipsMessage);

            //添加智能机器人介绍
            String introduce = App.getContext()
                    .getString(R.string.introduce);
            IMMessage aiIntroMessage = MessageBuilder.createInTextMessage(introduce + " " +
                    aiBodyRealm.realmGet$character());
            aiIntroMessage.setTime(0);
            aiIntroMessage.setReceiver(myIdentifier);
            aiIntroMessage.setSequence(1);
            aiIntroMessage.setConversationId(conversionId);
            aiIntroMessage.setConversationType(ConversationType.ROBOT);
            aiIntroMessage.setMessageId(UUID.nameUUIDFromBytes((aiId + 1).getBytes())
                    .toString());
            aiIntroMessage.setMatchType(MatchType.AiCharacter);
            aiIntroMessage.setMatchKey(introduce);
            timeDisplayHelper.updateShowTimeItem(aiIntroMessage);
            teMessageList.add(aiIntroMessage);

            //添加智能机器人对话
            List<AiPrologue> prologues = GsonUtil.toList(aiBodyRealm.realmGet$prologues(), AiPrologue.class);
            // Only the first prologue is shown, and the list is expected to hold at least one
            // entry.
            AiPrologue prologue = prologues.get(0);
            String prologueContent = prologue.getWords();
            String prologueVoiceUrl = prologue.getVoiceUrl();
            int prologueVoiceDuration = prologue.getVoiceDurationSecond();
            IMMessage aiPrologueMessage = MessageBuilder.createInTextMessage(prologueContent);
            aiPrologueMessage.setTime(0);
            aiPrologueMessage.setReceiver(myIdentifier);
            aiPrologueMessage.setSequence(2);
            aiPrologueMessage.setConversationId(conversionId);
            aiPrologueMessage.setConversationType(ConversationType.ROBOT);
            // The prologue uses the raw aiId as its id, so it stays distinct from the two
            // UUID-based ids above.
            aiPrologueMessage.setMessageId(aiBodyRealm.realmGet$aiId());
            if (!TextUtils.isEmpty(prologueVoiceUrl)) {
                String fileName = FileUtils.getFileNameByUrl(prologueVoiceUrl);
                aiPrologueMessage.setAttachStatus(AttachStatus.transferred);
                AudioAttachment audioAttachment = new AudioAttachment();
                audioAttachment.setUrl(prologueVoiceUrl);
                audioAttachment.setName(fileName);
                audioAttachment.setDuration(prologueVoiceDuration);
                aiPrologueMessage.setMsgAttachment(audioAttachment);
                aiPrologueMessage.setAttachContent(audioAttachment.toJson());
            }

            timeDisplayHelper.updateShowTimeItem(aiPrologueMessage);
            teMessageList.add(aiPrologueMessage);

            // If any of the three items is already present, they are updated in place and nothing
            // is inserted. The block is inserted at the top only when none of them exists, so a
            // reload never duplicates it.
            boolean hasMsg = false;
            for (IMMessage msg : teMessageList) {
                if (isSame(msg)) {
                    hasMsg = true;
                    //已经存在
                    int index = getItemIndex(msg.getMessageId());
                    if (index >= 0) {
                        getAdapter().update(msg, index);
                    }
                }
            }
            if (!hasMsg) {
                getAdapter().insertAll(teMessageList, 0);
            }
        }
    }

    private void addJoinGroupTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        IMMessage teTipsMessage = MessageBuilder.createTipsMessage(tips);
        timeDisplayHelper.updateShowTimeItem(teTipsMessage);
        // Join tips are appended at the end, unlike the fixed tips that go at the top.
        getAdapter().add(teTipsMessage);
    }

    private void doAllRecall() {
        AbsModel.getInstance(MessageModel.class)
                .recallMyMessagesByConversionId(chatInfo.getConversionId())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The conversation update is sent even when the view is gone, and the time
                        // helper is cleared either way.
                        VTUIHelper.getInstance()
                                .getConversationObservable()
                                .notifyConversationUpdate(chatInfo.getConversionId());

                        if (getView() != null) {
                            delAllUIMsg();
                            getView().getExpansion()
                                    .dismissProgressDialog();
                            Utils.toast(getView().getString(R.string.withdraw_ok));
                        }
                        timeDisplayHelper.clear();
                    }
                }, e -> onRecallAllError(e));
    }

    private ChatInfo findChatInfo(String receiver, List<ChatInfo> list) {
        for (ChatInfo info : list) {
            // The receiver is matched against the conversation id. The method returns null when
            // nothing matches.
            if (TextUtils.equals(info.getConversionId(), receiver)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 找到引用了该消息的回复, 删除时去掉引用, 否则标记为撤回中
     */
    private void findReplyMsgAndNotify(IMMessage imMessage, boolean isDelete) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            IMMessage item = getAdapter().getItem(i);
            if (item.getMsgType() == MsgType.reply && item.getReplyMessage() != null
                    && item.getReplyMessage().getMessageId().equals(imMessage.getMessageId())) {
                if (isDelete) {
                    item.setReplyMessage(null);
                } else {
                    item.getReplyMessage().setMsgStatus(MsgStatus.withdrawing);
                }
                getAdapter().notifyItemUpdate(i);
            }
        }
    }

    private ChatInfo findValidChatRoom(List<ChatInfo> list) {
        // The membership and manager flags are read once. The first room that passes the check is
        // returned, or null if none does.
        boolean belong = spaceInfo.isBelong();
        boolean isMyManger = spaceInfo.isMyManager();
        for (ChatInfo info : list) {
            if (AbsModel.getInstance(SpaceModel.class)
                    .isValidChatRoom(info, belong, isMyManger)) {
                return info;
            }
        }

        return null;
    }

    private boolean getMessagesPrivateLetter(final List<IMMessage> messages, final boolean needBottom) {
        int localCount = 0;
        if (messages != null) {
            localCount = messages.size();
        }
        // Pages hold 20 messages. A remote fetch happens only for private-letter chats whose local
        // page came back short. Returning false tells the caller to use the local messages alone.
        if (!isPrivateMsg() || localCount >= 20) {
            return false;
        }

        // The anchor is the first non-tip item already in the list. If local messages exist, their
        // first message is the anchor instead.
        String startMsgId = "";
        for (IMMessage message : getAdapter().getAllData()) {
            if (message.getMsgType() != MsgType.tip) {
                startMsgId = message.getMessageId();
                break;
            }
        }
        if (localCount > 0) {
            startMsgId = messages.get(0).getMessageId();
        }

        // Fetches only the shortfall, for example 7 local messages fetch 13.
        int count = 20 - localCount;

        boolean isFirstLoad = false;
        // First load means there are no local messages and the list is still empty.
        if (localCount == 0 && getAdapter().getCount() == 0) {
            isFirstLoad = true;
        }
        boolean finalIsFirstLoad = isFirstLoad;
        AbsModel.getInstance(ChatModel.class)
                .getMessageList(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, startMsgId, count,
                        new BaseCallback<Conversation.GetMessageListRsp>() {
                            @Override
                            public void onSucc(Conversation.GetMessageListRsp response) {
                                if (response.getPushMessage() != null) {
                                    try {
                                        ChatMessage.PushMessage originMessage = ChatMessage.PushMessage.parseFrom(
                                                Base64.decode(response.getPushMessage()));
                                        storeMessages(MessagePresenter.this, messages, needBottom,
                                                Collections.singletonList(originMessage), finalIsFirstLoad);
                                    } catch (Exception e) {
                                        LogUtil.e(TAG, e);
                                        //拉取消息时出错
                                        initLocalMsg(needBottom, messages);
                                    }
                                }
                            }

                            @Override
                            public void onFaild(String msg) {
                                initLocalMsg(needBottom, messages);
                            }
                        });
        // True means the result arrives later through storeMessages, or through initLocalMsg on
        // failure.
        return true;
    }

    private void handleMsg(String msg, String conversationId, List<IMMessage> messages, boolean isRefresh,
            boolean isNeedUpdateLastMsg) {
        // The parsing runs on the io scheduler. The disposable is registered so the work is
        // dropped together with the presenter.
        addDisposable(Observable.<List>create(emitter -> emitHandleMsg(msg, conversationId, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> onHandleMsgResult(messages, isRefresh, isNeedUpdateLastMsg, list),
                        e -> onHandleMsgError(e)));
    }

    /**
     * 获取对方在线状态
     */
    private void initOnline() {
        if (isReply()) {
            return;
        }
        AbsModel.getInstance(UserModel.class)
                .getUserOnlineStatus(chatInfo.getReceiver(), new BaseCallback<User.GetUserOnlineStatusRsp>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucc(User.GetUserOnlineStatusRsp response) {
                        if (getView() == null) {
                            return;
                        }
                        // A successful status reply hides the label and clears its text. A failed
                        // reply leaves the label unchanged.
                        getView().tvLastTime.setVisibility(View.GONE);
                        getView().tvLastTime.setText("");
                    }

                    @Override
                    public void onFaild(String msg) {
                    }
                });
    }
}

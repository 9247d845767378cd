/*
 * Runs one chat screen: it loads a conversation's stored messages into the list adapter and, for
 * private-letter chats and for space group rooms outside the user's own groups, merges server
 * history on top. onCreate reads the conversation, space, anchor sequence and quoted message id
 * from the fragment arguments, and onCreateView then resets idSet and the time helper before
 * loadLocalMsg pages messages in through initLocalMsg. The first page shown registers the
 * observers, so later pushes, status changes, deletions and contact or group edits patch the
 * listed items in place. Sending goes through sendMsg, which for robot chats fetches the AI
 * conversation first. Red packets, AI voice, translation, meetings, space rooms and
 * proximity-sensor audio routing share the same chatInfo, adapter and view.
 */
package com.im.vt.ui.chat;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.text.TextUtils;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.HTMLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.im.vt.app.App;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.model.ChatModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AiPrologue;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory;
import com.im.vt.ui.chat.viewholder.TipsMsgViewHolder;
import com.im.vt.ui.redpaper.RedpaperStatus;
import com.im.vt.utils.Base64;
import com.im.vt.utils.FileUtils;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;
import io.reactivex.functions.Consumer;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import com.common.util.SimpleCallback;
import com.common.util.event.EventBusUtil;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.DataHelper;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.entity.TransResult;
import com.im.vt.model.entity.TranslateResponse;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.ConvertedText;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.utils.MD5Util;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.io.File;
import kotlin.Unit;
import kotlin.random.Random;
import org.json.JSONArray;
import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.alex.voice.listener.OnDownloadListener;
import com.alex.voice.netWork.VoiceDownloadUtil;
import com.common.util.CommonCallback;
import com.common.util.MediaPlayListener;
import com.common.util.MediaPlayerUtil;
import com.im.vt.manager.GroupManager;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.Web3jHelper;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.utils.ChatUtils;
import com.vt.common.proto.GroupConversation;
import java.io.Serializable;
import androidx.annotation.NonNull;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.BlogModel;
import com.im.vt.model.RedPacketModel;
import com.im.vt.model.event.VlogCollectEvent;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import org.greenrobot.eventbus.EventBus;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.helper.RedpaperHelper;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.redpaper.RedpaperDetailActivity;
import com.im.vt.ui.redpaper.RedpaperManager;
import com.im.vt.utils.BadgeNumberManager;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.MyActivityManager;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import com.common.util.AudioTrackUtil;
import com.im.vt.app.config.AppConfig;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.MeetingModel;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.UpdateMembers;
import com.im.vt.utils.ServiceUtil;
import com.vt.common.proto.VideoChatOuterClass;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.im.vt.aiwidget.msg.AiRobotMsg;
import com.im.vt.aiwidget.msg.MsgManager;
import com.im.vt.ext.ModelExtKt;
import com.im.vt.handle.MessageHandler;
import com.im.vt.model.AiModel;
import com.im.vt.model.entity.AiState;
import com.im.vt.model.helper.AudioStreamHelper;
import com.im.vt.model.helper.StreamState;
import com.im.vt.model.helper.TranslateHelper;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.vt.common.proto.AiBotOuterClass;

/**
 * Serves as the red-packet dialog listener (grab, detail, close), the proximity sensor listener
 * and the link-preview decoder callback, besides presenting the message list.
 */
public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {

    private static final String TAG = "MessagePresenter";

    /**
     * The open conversation. onCreate sets it, and conversation updates, resetChatInfo,
     * setChatInfo and sendRobotMessage replace it. Most methods read it without a null check, so
     * it has to be set before onCreateView runs.
     */
    private ChatInfo chatInfo;

    /**
     * The quoted message on a reply-thread screen. onCreateView loads it from the local store, and
     * it becomes null when that message is deleted, so sendNormalMsg refuses to send.
     */
    public IMMessage replyMessage;
    /**
     * Non-empty only on a reply-thread screen, because isReply() tests exactly that; resetChatInfo
     * sets it to an empty string, which turns reply mode off.
     */
    public String replyMessageId;

    /**
     * Proximity sensor state used to switch voice playback between speaker and earpiece. The wake
     * lock is created lazily in setScreenOff and released in setScreenOn and onDestroy.
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Filled by initViewHolderType as the inverse of typeViewHolder, so a holder class and its
     * view type can be looked up either way.
     */
    private Map<Class<? extends BaseMsgViewHolder>, Integer> holderViewType;
    private Map<Integer, Class<? extends BaseMsgViewHolder>> typeViewHolder;

    /**
     * Non-null when the chat is a room inside a space. It selects the remote group-history path,
     * patching of the room list, the join-room button and the screenshot exemption.
     */
    private SpaceInfoRealm spaceInfo;
    /**
     * When the launch arguments carry one, onCreateView sends its first position card and a
     * greeting 200 ms after the list is set up.
     */
    private JobAssistantMsg jobAssistantMsg;
    private TimeDisplayHelper timeDisplayHelper;
    public ScreenShotListenManager screenShotListenManager;
    private int burnAfterRead = 0;
    /**
     * Set from the blacklist check and from contact reloads, where a contact status of 3 sets it.
     */
    public boolean isBlackList = false;
    /**
     * Ids of messages already placed in the list. isSame both tests an id and records it, so any
     * second sighting of an id counts as a duplicate. onCreateView and resetChatInfo clear it, and
     * removeAiWaitMsg takes the placeholder id out.
     */
    private Set<String> idSet = new HashSet<>();
    /**
     * Paging cursor, read as the upper bound when the next older page is fetched. While it is
     * still -1, initLocalMsg treats each page as the first one: it scrolls to the bottom,
     * registers the observers and acknowledges the last item.
     */
    private long lastSequence = -1;
    /**
     * True between onPause and onResume. Messages received in that window are kept for
     * acknowledgement instead of being acknowledged at once, and screenshots are ignored.
     */
    private boolean isPause=false;
    /**
     * Wall-clock milliseconds of the last onResume; onScreenShotCaptured compares image file times
     * against it.
     */
    private long resumeTime=0L;

    /**
     * Messages that arrived while the user was scrolled away from the bottom, used by the
     * new-message tip. addNewMessage and clearNewMessages synchronize on the list itself.
     */
    private List<IMMessage> newMessagesList = new ArrayList<>();

    /**
     * Sequence the screen should open at, from the "sequence" argument; -1 means open at the
     * latest messages. resetChatInfo sets it back to -1.
     */
    public long anchorSequence;

    /**
     * Appended to only inside the mLock block of the receive observer while isPause is true;
     * onResume drains it.
     */
    private List<IMMessage> outLineMessages=new ArrayList<>();

    /**
     * Packet details last fetched by getRedpaperInfo or onGrab; onRedpaperDetail opens the detail
     * screen with this value.
     */
    public RedpaperInfo redpaperInfo;

    /**
     * Null until the first initChatSetting. After that, a change in the chat's media-risk flag
     * rebinds the whole list.
     */
    private Boolean currMediaRisk = null;

    /**
     * Serializes whole batches in receiveMessageObsever so two batches never interleave their
     * dedup and append steps.
     */
    private final Object mLock = new Object();

    // Applies a burn-after-read change when it belongs to the current conversation
    private Observer<BurnReadInfo> burnReadInfo = new Observer<BurnReadInfo>() {
        @Override
        public void onEvent(BurnReadInfo burnReadInfo) {
            if(getChatInfo()!=null&& !TextUtils.isEmpty(getChatInfo().getConversionId())&&getChatInfo().getConversionId().equals(burnReadInfo.getConversationId())){
                getChatInfo().setBurnAfterRead(burnReadInfo.getBurnAfterRead());
            }
        }
    };


















    /**
     * Registered for both emoticon add and remove events; either one rebuilds the emotion panel
     * while the view exists.
     */
    private Observer<EmoticonPackage> emoUpdateObserver = emoticonPackage -> onEmoticonPackageUpdated(emoticonPackage);

    /**
     * Registered as the single-message delete observer; removes the listed item with the same id
     * and refreshes the reply count.
     */
    public Observer<IMMessage> messageObserver = message -> onMessageDeleted(message);
    /**
     * Follows removal, unread counts and setting changes of conversations. Events for the open
     * conversation change this screen, and events for other conversations only update the room
     * badges.
     */
    public ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationRemove(String conversationId) {
            // Closes the hosting activity when the open conversation is removed. The chat can also
            // be embedded in NewMainActivity, and in that case the activity is left open.
            if (isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                if (!(activityOf(MessagePresenter.this) instanceof NewMainActivity)) {
                    activityFromPresenter(MessagePresenter.this).finish();
                }
            }
        }

        @Override
        public void onConversationUnreadCount(String conversationId, long unReadCount) {
            LogUtil.d(getLogTag(), "onConversationUpdateForLastMessage : " + conversationId + " unRead:" + unReadCount);
            // Only counts for other conversations reach the room-list badges; the open
            // conversation is skipped.
            if (!isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                getView().updateRoomUnRead(conversationId, unReadCount);
            }
        }

        @Override
        public void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
            LogUtil.d(getLogTag(), "onConversationUpdateForLastMessage : " + conversationId + " SpaceId:" + lastMessage.getSpaceId());
            // Same badge update as the unread-count callback, triggered when another conversation
            // gets a new last message.
            if (!isMyMessageFor(MessagePresenter.this, conversationId) && getView() != null) {
                getView().updateRoomUnRead(conversationId, unReadCount);
            }
        }

        @Override
        public void onConversationUpdate(String conversationId) {
            LogUtil.d(getLogTag(), "onConversationUpdate : " + conversationId);
            if (isMyMessageFor(MessagePresenter.this, conversationId)) {
                // Reloads chatInfo from SessionManager so that changed anonymity, mute, risk and
                // forbid settings apply, then redraws every item. When the session lookup returns
                // null, chatInfo becomes null and the settings step is skipped.
                setChatInfo2(MessagePresenter.this, SessionManager.getSession(conversationId));
                if (getChatInfo2(MessagePresenter.this) != null) {
                    LogUtil.d("sendMsg ", "onConversationUpdate " + getChatInfo2(MessagePresenter.this).needAnonymous() + getChatInfo2(MessagePresenter.this).isCanNotAnonymous()
                            + getChatInfo2(MessagePresenter.this).isSupportAnonymous()
                            + getChatInfo2(MessagePresenter.this).isAnonymous());
                    initChatSetting(getChatInfo2(MessagePresenter.this));
                }
                getAdapter().notifyDataSetChanged();
            }
        }
    };
    /**
     * Handles three kinds of bulk deletion for the open conversation. With a userId it removes
     * that user's messages; with no userId and delAllOrIn set it clears the list; otherwise it
     * removes every incoming message.
     */
    public Observer<DelMsgInfo> delMsgObserver = new Observer<DelMsgInfo>() {
        @Override
        public void onEvent(DelMsgInfo msgInfo) {
            if (getView() == null) {
                return;
            }
            if (msgInfo != null) {
                String conversationId = msgInfo.getConversationId();
                if (!isMyMessageFor(MessagePresenter.this, conversationId)) {
                    return;
                }
                String userId = msgInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    List<IMMessage> allData = getAdapter().getAllData();
                    if (allData == null || allData.size() == 0) {
                        return;
                    }
                    // A userId equal to the current user means the deleted messages are our own,
                    // so outgoing items are matched; any other id matches incoming items. Items
                    // must also carry that userId as their receiver.
                    boolean isOut = TextUtils.equals(userId, VtUserCache.getInstance().getIdentifier());
                    MsgDirect msgDirect = isOut ? MsgDirect.Out : MsgDirect.In;
                    for (IMMessage message : allData) {
                        if (msgDirect == message.getMsgDirect() && TextUtils.equals(userId, message.getReceiver())) {
                            getAdapter().remove(message);
                            // If the quoted message of a reply screen is among the removed items,
                            // the header drops it.
                            if (isReply() && replyMessageId.equals(message.getMessageId())){
                                replyMessage = null;
                                getView().upDateReplyHeaderView();
                            }
                            // Replies quoting a removed message keep their quote but show it as
                            // withdrawn, because isDelete is false here.
                            findReplyMsgAndNotify(message, false);
                            setReplyNumFor(MessagePresenter.this);
                        }

                    }
                } else {
                    // delAllUIMsg keeps the leading encryption tip if the list started with one.
                    if (msgInfo.isDelAllOrIn()) {
                        delAllUIMsg();

                        if (isReply()) {
                            replyMessage = null;
                            getView().upDateReplyHeaderView();
                        }
                    } else {
                        List<IMMessage> allData = getAdapter().getAllData();
                        if (allData != null && allData.size() > 0) {
                            for (IMMessage message : allData) {
                                if (message.getMsgDirect() == MsgDirect.In) {
                                    // Looks the item up again by id so that the removal and the
                                    // reply-header check act on the adapter's current entry.
                                    int index = getItemIndex(message.getMessageId());
                                    if (index >= 0 && index < getAdapter().getCount()) {
                                        IMMessage temp = getAdapter().getItem(index);
                                        getAdapter().remove(temp);
                                        if (isReply() && replyMessageId.equals(temp.getMessageId())) {
                                            replyMessage = null;
                                            getView().upDateReplyHeaderView();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // On reply screens the count shown follows the number of items that remain.
                setReplyNumFor(MessagePresenter.this);
            }
        }
    };
    /**
     * Registered next to conversationGroupUpdateObserver. Of its callbacks only the nickname one
     * acts: it sends a member's new group nickname to updateGroupNickName, which scans the list
     * off the main thread.
     */
    public ConversationGroupObserver conversationGroupObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupRemark(String conversationId, String remark, String groupName) {

        }

        @Override
        public void onConversationGroupRemove(String conversationId) {
        }

        @Override
        public void onConversationGroupUpdate(String conversationId, String notice, String groupName, String mainView) {

        }

        @Override
        public void onConversationGroupMemberRemove(String conversationId) {

        }

        @Override
        public void onConversationGroupMemberUpdate(String conversationId) {

        }

        @Override
        public void onConversationGroupNickName(String conversationId, String receiver, String groupNickName) {
            if (conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId())) {
                updateGroupNickName(receiver, groupNickName);
            }

        }
    };
    /**
     * Applies a contact's new profile data. In a private chat with that contact it updates the
     * avatars of incoming items and the title; in a group that holds the contact it updates the
     * name and avatar on that member's messages.
     */
    public ConversationContactObserver conversationContactObserver = new ConversationContactObserver() {
        @Override
        public void onConversationContactChange(String userId, final ContactEntity contactEntity) {
            if (getView() == null) {
                return;
            }
            String nickName = AppUtil.getNickName(contactEntity.getNickName(), contactEntity.getLastName());
            if (!TextUtils.isEmpty(userId)) {
                //单聊
                if (MessagePresenter.this.isPrivate() && userId.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getMsgDirect() == MsgDirect.In) {
                            temp.setAvatar(contactEntity.getAvatar());
                            // Adapter item positions include the header rows, so the header count
                            // is added to the data index before notifying.
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                    //标题更新
                    getView().initTitle(nickName);
                } else if (MessagePresenter.this.isGroup() && isInGroup(userId)) {
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getConversationType() == ConversationType.GROUP && userId.equals(temp.getReceiver())) {
                            // Group items show only the formatted last name here; the first
                            // argument of getNickName is left empty.
                            temp.setName(AppUtil.getNickName("", contactEntity.getLastName()));
                            temp.setAvatar(contactEntity.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                }
            }

        }

        @Override
        public void onConversationContactMod(String userId, ContactChangeMsg changeMsg) {
            if (getView() == null) {
                return;
            }

            // Same work as onConversationContactChange, driven by a change message. A
            // SpaceMsgActivity host is told first, and in groups chatInfo is reloaded so that its
            // member list matches the change.
            if (activityOf(MessagePresenter.this) instanceof SpaceMsgActivity) {
                ((SpaceMsgActivity) activityOf(MessagePresenter.this)).onMemberUpdate(changeMsg);
            }
            String nickName = AppUtil.getNickName(changeMsg.getNickname(), changeMsg.getLastName());
            if (!TextUtils.isEmpty(userId)) {
                //单聊
                if (MessagePresenter.this.isPrivate() && userId.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                    getChatInfo2(MessagePresenter.this).setAvatar(changeMsg.getAvatar());//头像会更改了
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getMsgDirect() == MsgDirect.In) {
                            temp.setAvatar(changeMsg.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                    //标题更新
                    getView().initTitle(nickName);
                } else if (MessagePresenter.this.isGroup() && isInGroup(userId)) {
                    // Reloads the session before the scan so that isInGroup and later checks see
                    // the updated member data.
                    setChatInfo2(MessagePresenter.this, SessionManager.getSession(getChatInfo2(MessagePresenter.this).getConversionId()));
                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        IMMessage temp = getAdapter().getItem(i);
                        if (temp.getConversationType() == ConversationType.GROUP && userId.equals(temp.getReceiver())) {
                            temp.setName(AppUtil.getNickName("", changeMsg.getLastName()));
                            temp.setAvatar(changeMsg.getAvatar());
                            getAdapter().notifyItemChanged(getAdapter().getHeaderCount() + i);
                        }
                    }
                }
            }

        }

    };
    /**
     * onContactChange passes the identifier on to onContactUpdate. For the partner of a private
     * chat that reloads the contact, which updates the title from the remark or last name and sets
     * the blacklist flag.
     */
    public ContactObserver contactObserver = new ContactObserver() {
        @Override
        public void onContactChange(ContactEntity contactEntity) {
            String identifer = contactEntity.getIdentifier();
            onContactUpdate(identifer);
        }

        @Override
        public void onContactUpdate(String identifer) {
            if (!TextUtils.isEmpty(identifer) && MessagePresenter.this.isPrivate() &&
                    identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                AbsModel.getInstance(ContactModel.class).getContact(identifer).subscribe(contactEntity -> {
                    if (contactEntity.getIdentifier() != null) {
                        String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
                        if (getView() != null) {
                            getView().initTitle(nickName);
                        }
                        // A contact status of 3 sets isBlackList; any other status clears it.
                        isBlackList = contactEntity.getStatus() == 3;
                    }
                });
            }
        }

        @Override
        public void onContactRemove(String identifer) {
        }
    };
    private Observer<String> contactRelationDel = new Observer<String>() {
        @Override
        public void onEvent(String identifer) {
            LogUtil.d(getLogTag(), "contactRelationDel : " + identifer + "  ,chatInfo.getReceiver() : " + getChatInfo2(MessagePresenter.this).getReceiver());
            if (MessagePresenter.this.isPrivate() && getChatInfo2(MessagePresenter.this).getReceiver() != null) {
                if (identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                }
            }
        }
    };
    private Observer<String> contactRelationAdd = new Observer<String>() {
        @Override
        public void onEvent(String identifer) {
            LogUtil.d(getLogTag(), "contactRelationAdd : ");
            if (MessagePresenter.this.isPrivate() && getChatInfo2(MessagePresenter.this).getReceiver() != null) {
                if (identifer.equals(getChatInfo2(MessagePresenter.this).getReceiver())) {
                }
            }
        }
    };
    /**
     * Processes each batch of pushed messages under mLock. Tip texts toggle burn-after-read, robot
     * replies take over the waiting placeholder, ids already listed are updated in place, and new
     * ids are appended together with one addAll and then acknowledged or held while paused.
     */
    private Observer<List<IMMessage>> receiveMessageObsever = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            synchronized (mLock) {
                if (getView() == null || messages.isEmpty()) {
                    return;
                }

                // Iterates a snapshot, so later changes to the passed list don't reach this loop.
                List<IMMessage> temps = new ArrayList<>(messages);

                LogUtil.d(getLogTag(), "receiveMessageObsever onEvent " + temps.size());
                List<IMMessage> newMessages = new ArrayList<>();
                for (IMMessage temp : temps) {
                    String content = temp.getContent();
                    // This check runs before the conversation filter, so a tip anywhere in the
                    // batch whose text contains the open or close burn string switches the view's
                    // burn toggle.
                    if (temp.getMsgType() == MsgType.tip) {
                        if (content != null) {
                            if (content.contains(getView().getString(R.string.open_readburn))) {
                                getView().setAfterBurn(true);
                            } else if (content.contains(getView().getString(R.string.close_readburn))) {
                                getView().setAfterBurn(false);
                            }
                        }
                    }
                    String conversationId = temp.getConversationId();
                    if (isMyMessageFor(MessagePresenter.this, conversationId)) {
                        //机器人信息ID相同
                        if (getChatInfo2(MessagePresenter.this).isRobot()) {
                            // While a robot reply is pending, the list holds a placeholder whose
                            // message id equals the conversation id. The first text message with a
                            // real id takes that slot, and idSet swaps the placeholder id for the
                            // real one. If the real id is already listed, that item is updated as
                            // well.
                            if (!TextUtils.equals(temp.getMessageId(), conversationId) && temp.getMsgType() == MsgType.text) {
                                int index = getItemIndex(conversationId);
                                if (index >= 0) {
                                    getIdSet(MessagePresenter.this).add(temp.getMessageId());
                                    getIdSet(MessagePresenter.this).remove(conversationId);
                                    getAdapter().update(temp, index);
                                }

                                int indexTemp = getItemIndex(temp.getMessageId());
                                if (indexTemp >= 0) {
                                    getIdSet(MessagePresenter.this).add(temp.getMessageId());
                                    getIdSet(MessagePresenter.this).remove(conversationId);
                                    getAdapter().update(temp, indexTemp);
                                }
                            }
                        }

                        // isSame registers a first-seen id as a side effect, so a new message is
                        // recorded here before it is appended. A listed id is updated in its slot,
                        // and the loop moves on.
                        if (isSame(temp)) {
                            int index = getItemIndex(temp.getMessageId());
                            if (index >= 0 && index < getAdapter().getCount()) {
                                getAdapter().update(temp, index);
                                // After an in-place update, the list follows it to the bottom only
                                // when it cannot scroll further down, that is, when it already
                                // sits at the bottom.
                                if (!canScrollUp()) {
                                    getView().scrollToBottom();
                                }
                                continue;
                            }
                        } else {
                            // Each new message for the open conversation resets its unread count,
                            // because the user is looking at it.
                            addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(getChatInfo2(MessagePresenter.this).getConversionId()));

                            // On a reply screen, only replies that quote the opened message join
                            // the list; other new messages are skipped here but stay registered in
                            // idSet.
                            if (isReplyNeedAddToUI(temp)) {
                                newMessages.add(temp);
                                // Messages with a burn timer are handed to MessageTimeManager,
                                // which runs their countdown.
                                if (temp.getBurnAfterRead() > 0) {
                                    MessageTimeManager.addMessage(temp);
                                }

                                timeDisplayHelperOf(MessagePresenter.this).updateShowTimeItem(temp);
                            }
                        }
                    }
                }

                if (!newMessages.isEmpty()) {
                    getAdapter().addAll(newMessages);
                    // Only the last new message is acknowledged. While paused the batch is kept in
                    // outLineMessages, and onResume acknowledges its last entry instead.
                    if (isPause) {
                        outLineMessages.addAll(newMessages);
                    } else {
                        IMMessage lastMessage = newMessages.get(newMessages.size() - 1);
                        sendReadAck(lastMessage);
                    }
                    if (MessagePresenter.this.isGroup()) {
                        // In groups, clears the at-me marker of the conversation once the messages
                        // are on screen.
                        hasAtMe(getChatInfo2(MessagePresenter.this).getConversionId());
                    }

                    // isBottom gets the batch size, so it treats the new items as already visible.
                    // For example, with 48 items, the last visible one at 47 and a batch of 3, the
                    // count becomes 51 and 47 + 3 ≥ 50, so the list scrolls to the bottom.
                    if (isBottom(newMessages.size())) {
                        getView().scrollToBottom();
                    } else {
                        // Otherwise the batch is buffered for the new-message tip, and
                        // scrollToFirstNewsMessagePosition later jumps to its first item.
                        addNewMessage(newMessages);
                        getView().showMsgTips(false, true);
                    }
                    setReplyNumFor(MessagePresenter.this);
                }

                // Runs after every non-empty batch, even when none of its messages belonged to
                // this conversation.
                getView().refreshAiSession();
            }
        }
    };
    private Observer<IMMessage> messageStatusObserver = message -> onMessageAttachmentChanged(message);
    private Observer<IMMessage> messageUpdateObserver = message -> onMessageUpdated(message);

    /**
     * Progress events are handled only while the view exists; onAttachmentProgressChange redraws
     * the matching item.
     */
    private Observer<AttachmentProgress> attachmentProgressObserver = progress -> onAttachmentProgressReceived(progress);
    /**
     * Handles remark, name and member changes for the open group, updating either the title or,
     * inside a space, the matching room entry in the room list.
     */
    public ConversationGroupObserver conversationGroupUpdateObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupRemark(String conversationId, String remark, String groupName) {
            if (!TextUtils.isEmpty(conversationId) && conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId())) {
                if (getView() != null) {
                    // A remark that is blank after trimming falls back to the group name for the
                    // title.
                    if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(remark.trim())) {
                        getView().initTitle(remark);
                    } else {
                        getView().initTitle(groupName);
                    }
                }
            }

        }

        @Override
        public void onConversationGroupRemove(String conversationId) {
        }

        @Override
        public void onConversationGroupUpdate(String conversationId, String notice, String groupName, String mainView) {
            if (isMyMessageFor(MessagePresenter.this, conversationId) && groupName != null) {
                if (getView() != null) {
                    // Inside a space, the renamed room is found in a copy of the room list on an
                    // IO thread, then renamed and redrawn on the main thread. Outside a space the
                    // title changes instead.
                    if (accessSpaceInfo(MessagePresenter.this) != null) {
                        attachDisposable(MessagePresenter.this,
                                Observable.fromIterable(new ArrayList<>(getView().getRoomAdapter().getData()))
                                        .filter(ConversionInfo -> ConversionInfo.getConversionId().equals(conversationId))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(conversionInfo -> {
                                            // The view can be gone by the time the main-thread
                                            // step runs, so both the view and the room adapter are
                                            // checked again.
                                            if (getView() == null || getView().getRoomAdapter() == null) {
                                                return;
                                            }
                                            // The index is looked up again on the main thread
                                            // because the room list may have changed since the
                                            // copy was filtered.
                                            int position = getView().getRoomAdapter().getData().indexOf(conversionInfo);
                                            if (position < 0) {
                                                return;
                                            }
                                            conversionInfo.setName(groupName);
                                            getView().getRoomAdapter().getData().set(position, conversionInfo);
                                            getView().getRoomAdapter().notifyItemChanged(position);
                                        }));
                    } else {
                        getView().initTitle(groupName);
                    }

                }
            }

        }

        @Override
        public void onConversationGroupMemberRemove(String conversationId) {
            // Both member removal and member update reload the member list through
            // updateGroupMember, which ignores other conversations.
            accessUpdateGroupMember(MessagePresenter.this, conversationId);
        }

        @Override
        public void onConversationGroupMemberUpdate(String conversationId) {
            accessUpdateGroupMember(MessagePresenter.this, conversationId);
        }

        @Override
        public void onConversationGroupNickName(String conversationId, String receiver, String groupNickName) {
            // Acts only on nickname changes in the open conversation that concern the current
            // user; anything else returns early.
            if (TextUtils.isEmpty(conversationId) || !conversationId.equals(getChatInfo2(MessagePresenter.this).getConversionId()) || TextUtils.isEmpty(receiver)) {
                return;
            }
            //自己的名字变更
            if (TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier()) || !receiver.equals(VtUserCache.getInstance().getIdentifier())) {
                return;
            }
            // Loads the member record to rebuild the display name from remark, nickname, last name
            // and the chat's anonymity rule. It then updates incoming, non-withdrawn items whose
            // receiver field equals that identifier.
            AbsModel.getInstance(GroupModel.class).getGroupMember(conversationId, receiver)
                    .subscribe(groupMember -> {
                        for (int i = 0; i < getAdapter().getCount(); i++) {
                            IMMessage temp = getAdapter().getItem(i);
                            if (temp.getMsgDirect() == MsgDirect.In && temp.getMsgStatus() != MsgStatus.withdrawing) {
                                if (temp.getReceiver() != null && temp.getReceiver().equals(receiver)) { //发送人和该人才更改
                                    String lastName = AppUtil.getNickName("", groupMember.getLastName());
                                    temp.setName(AppUtil.getChatMessageNickName(groupMember.getRemarkName(), groupMember.getNickName(), lastName, getChatInfo2(MessagePresenter.this).isCanNotAnonymous()));
                                    temp.setAvatar(groupMember.getAvatar());
                                    getAdapter().notifyItemUpdate(i);
                                }
                            }
                        }
                    });

        }
    };


    /**
     * 会话数据
     */

    /**
     * 时间显示帮助
     */
    /**
     * 群聊空间
     */
    /**
     * viewholder 列表
     */
    /**
     * itemtype 列表
     */
    /**
     * 引用回复的消息
     */

    /**
     * 新消息缓存
     */

    /**
     * 截屏
     */
    /**
     * 当前媒体文件是否具有风险
     */


    /**
     * 判断有没有AIT到当前用户
     */
    private void hasAtMe(String conversionId) {
        // Clears the at-me flag only when it is set, so no update is written when it is already
        // clear.
        if (MessageHelper.getInstance().hasAitMe(conversionId)) {
            MessageHelper.getInstance().updateHasAtMe(false, conversionId);
        }
    }

    /**
     * Restores the saved draft and its @ mentions into the input, except on reply screens, which
     * do not use drafts.
     */
    private void getDraft(String conversationId) {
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
                                // Each mention's range text loses its first character,
                                // substring(1), to form the AitBlock; the original text goes in
                                // unchanged.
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
        // The first call only records the risk flag. Later calls rebind the whole list when the
        // flag flips, for example from false to true, so every item redraws with the new value.
        if (currMediaRisk != null &&
                currMediaRisk != chatInfo.isMediaRisk()) {
            getAdapter().notifyDataSetChanged();
            //通知刷新列表
        }

        currMediaRisk = chatInfo.isMediaRisk();
        if (getView() == null) {
            return;
        }

        getView().setAllForbid(chatInfo);
        getView().updateRiskAndMute(chatInfo);
        // Membership and forbid banners depend on the group member list, so they are applied
        // before the title.
        checkNotInGroup();
        getView().initTitle(AppUtil.getChatName(chatInfo));
    }

    /**
     * Shortcut that prepends older messages and uses the normal full-page size of 20.
     */
    private void initLocalMsg(boolean isRefresh, List<IMMessage> imMessages) {
        initLocalMsg(isRefresh, false, imMessages, false);
    }

    /**
     * Rebuilds both view-type maps each time the adapter is created. Types are numbered from 11
     * upward in the factory's iteration order: the first holder gets 11, the second 12, and so on.
     * The tip holder is registered first so that it is part of the list.
     */
    private void initViewHolderType() {
        MsgViewHolderFactory.registerTipMsgViewHolder(TipsMsgViewHolder.class);

        holderViewType = new HashMap<>();
        typeViewHolder = new HashMap<>();
        int type = 10;
        for (Class<? extends BaseMsgViewHolder> clazz : MsgViewHolderFactory.getAllViewHolders()) {
            typeViewHolder.put(++type, clazz);
            holderViewType.put(clazz, type);
        }
    }

    /**
     * Linear scan by sequence. It returns 0 when the sequence is absent, so an anchor that was not
     * loaded scrolls to the top.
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
        // Each captured screenshot is filtered in onScreenShotCaptured before it is reported.
        screenShotListenManager.setListener(path -> onScreenShotCaptured(path));
        screenShotListenManager.startListen();
    }

    /**
     * Synchronized with clearNewMessages, which empties the same list.
     */
    private void addNewMessage(List<IMMessage> messages) {
        synchronized (newMessagesList) {
            newMessagesList.addAll(messages);
        }

    }

    /**
     * 判断对方是否在黑名单
     */
    private void checkContactIsBlackList() {
        // Skipped when the chat has no receiver. The result only sets isBlackList.
        if (!TextUtils.isEmpty(chatInfo.getReceiver())) {
            AbsModel.getInstance(ContactModel.class)
                    .checkContactIsBlackList(chatInfo.getReceiver())
                    .subscribe(isBl -> onBlackListChecked(isBl));
        }
    }


    /**
     * Dispatches a synthetic ACTION_CANCEL so that a touch-driven scroll in progress ends before
     * scrollToPositionWithOffset moves the list.
     */
    private void forceStopRecyclerViewScroll() {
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
                .subscribe(isFriend -> onBlackListChecked(isFriend));
    }

    private void changeMessageStatusForRedpaper(IMMessage imMessage, RedpaperInfo redpaperInfo) {
        // Only packets that have left the un-received state rewrite the message. The attachment
        // takes the status name, the row redraws at its header-adjusted position, and the message
        // is saved back to the store.
        if (redpaperInfo.getStatus() != RedpaperStatus.LM_UN_RECEIVED.getValue()) {
            int itemIndex = getItemIndex(imMessage.getMessageId());
            RedpaperAttachment attachment = (RedpaperAttachment) imMessage.getMsgAttachment();
            attachment.setStatus(RedpaperStatus.statusOfValue(redpaperInfo.getStatus())
                    .name());

            imMessage.setMsgAttachment(attachment);
            getAdapter().notifyItemChanged(itemIndex +
                    getAdapter()
                            .getHeaderCount());
            //修改数据库
            AbsModel.getInstance(MessageModel.class)
                    .addOrUpdateMessage(imMessage)
                    .subscribe();
        }

    }

    /**
     * Adds the encryption notice at index 0 of encrypted private or group chats, at most once.
     * hasEnCrypTips recognizes it by the MessageBuilder.prefix on its text.
     */
    private void addEnCrypTips() {
        if (!isReply() && (isPrivate() || isGroup())) {
            if (chatInfo.isEncrypted() && !hasEnCrypTips()) {
                String content = getView().getResources()
                        .getString(R.string.tip_encrype);
                IMMessage teTipsMessage = MessageBuilder.createTipsMessage(MessageBuilder.prefix +
                        content);
                // Time 0 keeps the tip ahead of every real message for the time-label helper.
                teTipsMessage.setTime(0);
                timeDisplayHelper.updateShowTimeItem(teTipsMessage);
                getAdapter().add(0, teTipsMessage);
            }
        }
    }

    /**
     * A tip counts as the encryption notice when its text starts with the builder prefix; other
     * tips are ignored.
     */
    private boolean hasEnCrypTips() {
        for (IMMessage msg : getAdapter().getAllData()) {
            if (msg.getMsgType() == MsgType.tip && msg.getContent() != null
                    && msg.getContent().startsWith(MessageBuilder.prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds up to three fixed items at the head of a robot chat: a usage tip (sequence 0), the
     * AI's character introduction (sequence 1) and its first prologue with an optional voice
     * (sequence 2).
     */
    private void addRobotTips() {
        AiBodyRealm aiBodyRealm = getAiBody();
        // getAi gives an empty body for an AI not stored yet (a bot's, before its details come)
        if (chatInfo.isRobot() && aiBodyRealm != null && aiBodyRealm.realmGet$aiId() != null) {
            List<IMMessage> teMessageList = new ArrayList<>();
            String conversionId = chatInfo.getConversionId() == null ? "" : chatInfo.getConversionId();
            //添加智能机器人小灰条
            String aiId = aiBodyRealm.realmGet$aiId();
            String myIdentifier = VtUserCache.getInstance()
                    .getIdentifier();
            IMMessage teTipsMessage = MessageBuilder.createTipsMessage(App.getContext()
                    .getString(R.string.robot_tips));
            teTipsMessage.setTime(0);
            teTipsMessage.setSequence(0);
            teTipsMessage.setConversationId(conversionId);
            teTipsMessage.setConversationType(ConversationType.ROBOT);
            // The tip and intro ids are name-based UUIDs of the AI id with 0 or 1 appended as
            // text, for example "abc" becomes "abc0". Repeated calls therefore give the same ids,
            // and isSame recognizes them.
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
            // Only the first prologue is shown; an AI without one gets no prologue message.
            if (!prologues.isEmpty()) {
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
                // The prologue reuses the AI id itself as its message id, so it too is stable
                // across calls.
                aiPrologueMessage.setMessageId(aiBodyRealm.realmGet$aiId());
                // With a voice url, the prologue carries an audio attachment built from that url
                // and duration and is marked transferred.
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
            }

            // If any of the items is already listed, each listed one is updated in place and
            // nothing is inserted. Only when none is known yet does the whole set go in at index
            // 0. The isSame calls also register the ids on the first pass.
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

    /**
     * Appends a tip at the end of the list and updates its time label; empty text adds nothing.
     */
    private void addJoinGroupTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        IMMessage teTipsMessage = MessageBuilder.createTipsMessage(tips);
        timeDisplayHelper.updateShowTimeItem(teTipsMessage);
        getAdapter().add(teTipsMessage);
    }

    /**
     * Runs after the server accepted the recall. It withdraws this user's messages in the local
     * store, tells conversation observers, then clears the list and the dialog and reports
     * success.
     */
    private void doAllRecall() {
        AbsModel.getInstance(MessageModel.class)
                .recallMyMessagesByConversionId(chatInfo.getConversionId())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.getInstance()
                                .getConversationObservable()
                                .notifyConversationUpdate(chatInfo.getConversionId());

                        if (getView() != null) {
                            delAllUIMsg();
                            getView().getExpansion()
                                    .dismissProgressDialog();
                            Utils.toast(getView().getString(R.string.withdraw_ok));
                        }
                        // The time labels are cleared even when the view is already gone.
                        timeDisplayHelper.clear();
                    }
                }, e -> onDoAllRecallError(e));
    }

    /**
     * Matches each room's conversation id against the given id and returns the first match, or
     * null.
     */
    private ChatInfo findChatInfo(String receiver, List<ChatInfo> list) {
        for (ChatInfo info : list) {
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
        // Scans the whole list, because several replies can quote the same message, and updates
        // every one of them.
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

    /**
     * Returns the first room that SpaceModel accepts for the user's membership and manager role in
     * this space, or null when there is none.
     */
    private ChatInfo findValidChatRoom(List<ChatInfo> list) {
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

    /**
     * For private-letter chats whose local page has fewer than 20 messages, shows the local page
     * and fetches the shortfall from the server. It returns true so that callers skip their own
     * display. For example, 12 local messages are shown now and 8 more are requested.
     */
    private boolean getMessagesPrivateLetter(final List<IMMessage> messages, final boolean needBottom) {
        int localCount = 0;
        if (messages != null) {
            localCount = messages.size();
        }
        if (!isPrivateMsg() || localCount >= 20) {
            return false;
        }

        // With no local page the cursor is the first non-tip item already listed, or empty when
        // the list has none; a non-empty local page uses its first message instead.
        String startMsgId = "";
        for (IMMessage message : getAdapter().getAllData()) {
            if (message.getMsgType() != MsgType.tip) {
                startMsgId = message.getMessageId();
                break;
            }
        }
        if (localCount > 0) {
            startMsgId = messages.get(0).getMessageId();
            initLocalMsg(needBottom, messages); // the stored letters show at once, as the group path shows its own
        }

        int count = 20 - localCount;

        // True only when neither a local page nor a listed item exists. It is passed on as the
        // last argument of storeMessages, which saveMessages takes as isUpdateLast.
        boolean isFirstLoad = false;
        if (localCount == 0 && getAdapter().getCount() == 0) {
            isFirstLoad = true;
        }
        boolean finalIsFirstLoad = isFirstLoad;
        AbsModel.getInstance(ChatModel.class)
                .getMessageList(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, startMsgId, count,
                        new BaseCallback<Conversation.GetMessageListRsp>() {
                            @Override
                            public void onSucc(Conversation.GetMessageListRsp response) {
                                // The whole response arrives as one base64-encoded protobuf
                                // PushMessage. It is decoded and saved, and saveMessages then
                                // displays what is newer than the local page.
                                if (response.getPushMessage() != null) {
                                    try {
                                        ChatMessage.PushMessage originMessage = ChatMessage.PushMessage.parseFrom(
                                                Base64.decode(response.getPushMessage()));
                                        storeMessages(MessagePresenter.this, messages, needBottom,
                                                Collections.singletonList(originMessage), finalIsFirstLoad);
                                    } catch (Exception e) {
                                        // A response that fails to decode falls back to showing
                                        // the local page.
                                        LogUtil.e(TAG, e);
                                        //拉取消息时出错
                                        initLocalMsg(needBottom, messages);
                                    }
                                }
                            }

                            @Override
                            public void onFaild(String msg) {
                                // A failed request also falls back to the local page.
                                initLocalMsg(needBottom, messages);
                            }
                        });
        return true;
    }

    /**
     * Parses a JSON array of base64 PushMessages on an IO thread, fetching unknown senders first,
     * then saves and shows them. Parse or lookup errors are only logged.
     */
    private void handleMsg(String msg, String conversationId, List<IMMessage> messages, boolean isRefresh,
            boolean isNeedUpdateLastMsg) {
        addDisposable(Observable.<List>create(emitter -> parsePushMessages(msg, conversationId, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> onPushMessagesParsed(messages, isRefresh, isNeedUpdateLastMsg, list),
                        e -> onHandleMsgError(e)));
    }

    /**
     * 获取对方在线状态
     */
    private void initOnline() {
        if (isReply()) {
            return;
        }
        // On success the last-seen line is hidden and emptied; failures change nothing. Reply
        // screens skip the call.
        AbsModel.getInstance(UserModel.class)
                .getUserOnlineStatus(chatInfo.getReceiver(), new BaseCallback<User.GetUserOnlineStatusRsp>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucc(User.GetUserOnlineStatusRsp response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().tvLastTime.setVisibility(View.GONE);
                        getView().tvLastTime.setText("");
                    }

                    @Override
                    public void onFaild(String msg) {
                    }
                });
    }






  /**
   * Fills the sender name and avatar shown on the packet detail screen: from the user's own
   * profile when the user sent the packet, otherwise from the message.
   */
  private void initredpaperInfo(IMMessage msgs, RedpaperInfo info) {
    if (TextUtils.equals(info.getSender(), VtUserCache.getInstance().getIdentifier())) {
      VTUser vtUser = VtUserCache.getInstance().getVTUser();
      String nickName = AppUtil.getNickName(null, vtUser.getLastName());
      info.setSenderName(nickName);
      info.setAvatar(vtUser.getAvatar());
    } else {
      info.setSenderName(msgs.getName());
      info.setAvatar(msgs.getAvatar());
    }
  }

  //指定成员是否在群组中
  private boolean isInGroup(String identifier) {
    boolean isGroup = false;
    for (GroupMember member : chatInfo.getGroupUserList()) {
      if (identifier.equals(member.getIdentifier())) {
        isGroup = true;
        break;
      }
    }
    return isGroup;
  }

  private boolean isMyManagerRoom() {
    return chatInfo != null && chatInfo.isMyManager();
  }

  /**
   * False when no chat is loaded; otherwise compares the id with the open conversation's id.
   */
  private boolean isMyMessage(String conversionId) {
    return chatInfo != null && chatInfo.getConversionId().equals(conversionId);
  }

  /**
   * Compares with the message id that DataHelper records as currently playing. Download and
   * playback callbacks use it to drop work for a voice that has since been replaced.
   */
  private static boolean isPlayVoice(String messageId) {
    return TextUtils.equals(DataHelper.getPlayVoice().getMsgId(), messageId);
  }

  private boolean isReplyNeedAddToUI(IMMessage message) {
    //非回复界面，或是回复当前消息的回复消息
    return !isReply()
        || (message.getMsgType() == MsgType.reply
        && message.getReplyMessage() != null
        && replyMessageId.equals(message.getReplyMessage().getMessageId()));
  }

  /**
   * Test-and-add on idSet. It returns false the first time an id is seen and records it, and true
   * from then on, so every caller that checks also registers the id.
   */
  private boolean isSame(IMMessage imMessageBean) {
    String messageId = imMessageBean.getMessageId();
    if (idSet.contains(messageId)) {
      return true;
    }
    idSet.add(messageId);
    return false;
  }

  /**
   * Draft, sending and failed messages are not yet sent; every other status counts as sent for the
   * burn timer.
   */
  private boolean isSentMsg(IMMessage message) {
    MsgStatus msgStatus = message.getMsgStatus();
    return msgStatus != MsgStatus.draft
        && msgStatus != MsgStatus.sending
        && msgStatus != MsgStatus.fail;
  }

  public static SpaceInfoRealm accessSpaceInfo(MessagePresenter presenter) {
    return presenter.spaceInfo;
  }

  public static boolean accessQueryRemoteGroupMessages(MessagePresenter presenter, List messages, boolean isRefresh) {
    return presenter.queryRemoteGroupMessages(messages, isRefresh);
  }

  public static void accessAddDisposable(MessagePresenter presenter, Disposable disposable) {
    presenter.addDisposable(disposable);
  }

  // Accessors the observers and callbacks above call by these names.
  private static ChatInfo getChatInfo2(MessagePresenter presenter) {
    return presenter.chatInfo;
  }

  private static void setChatInfo2(MessagePresenter presenter, ChatInfo info) {
    presenter.chatInfo = info;
  }

  private static String getLogTag() {
    return TAG;
  }

  private static boolean isMyMessageFor(MessagePresenter presenter, String conversionId) {
    return presenter.isMyMessage(conversionId);
  }

  private static Set<String> getIdSet(MessagePresenter presenter) {
    return presenter.idSet;
  }

  private static void setReplyNumFor(MessagePresenter presenter) {
    presenter.setReplyNum();
  }

  private static TimeDisplayHelper timeDisplayHelperOf(MessagePresenter presenter) {
    return presenter.timeDisplayHelper;
  }

  private static boolean isVoicePlayingById(String messageId) {
    return isPlayVoice(messageId);
  }

  /**
   * Each emitted result keeps the state at 1 and splits the text into a settled start part and an
   * in-progress end part. When the item is the last in the list, the list follows it.
   */
  private void onAudioConvertTextSuccess(IMMessage message, int position, ConvertedText text) throws Exception {
    message.setAudioConvertTextState(1);
    message.setAudioConvertedText(text.getStartText());
    message.setAudioConvertingText(text.getEndText());
    getAdapter().update(message, position);
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  /**
   * State -1 marks the conversion as failed and the error text is shown to the user.
   */
  private void onAudioConvertTextError(IMMessage message, int position, Throwable e) throws Exception {
    message.setAudioConvertTextState(-1);
    getAdapter().update(message, position);
    Utils.toast(e.getMessage());
  }

  /**
   * State 2 marks the conversion as finished; as with each result, the last item is followed.
   */
  private void onAudioConvertTextComplete(IMMessage message, int position) throws Exception {
    message.setAudioConvertTextState(2);
    getAdapter().update(message, position);
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  //网页链接解析完成后刷新对应消息
  private void updateHtmlMessage(Message message) {
    try {
      // indexOf relies on Message equality to find the listed item that matches the decoded one;
      // its link title, text and icon are copied across and the row redraws.
      int index = getAdapter().getAllData().indexOf(message);
      if (index >= 0) {
        Message item = (Message) getAdapter().getAllData().get(index);
        item.setHtmlTitle(message.getHtmlTitle());
        item.setHtmlContent(message.getHtmlContent());
        item.setHtmlIcon(message.getHtmlIcon());
        getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onBlackListChecked(Boolean isBlack) throws Exception {
    isBlackList = isBlack;
  }

  private void onContactDeleteChecked(Boolean isDeleted) throws Exception {
    getView().hideInput(!isDeleted);
  }

  //截屏：页面恢复 2.5 秒后的截图才处理
  private void onScreenShotCaptured(String imagePath) {
    long lastModified = new File(imagePath).lastModified();
    LogUtil.d(TAG, "checkScreenShot imagePath " + imagePath);
    // Ignored while paused, inside spaces, and for files modified less than 2500 ms after resume.
    // For example, after a resume at 10 000 ms a file time of 11 000 ms is dropped and one of 13
    // 000 ms is reported.
    if (!isPause && getSpaceInfo() == null && lastModified >= resumeTime + 2500L) {
      setScreenShot();
    }
  }

  //删除消息失败提示
  private void onDelMsgsError(Throwable e) throws Exception {
    if (getView() == null) {
      return;
    }
    getView().getExpansion().dismissProgressDialog();
    Utils.toast(getView().getString(R.string.del_err));
  }

  //撤回消息失败提示
  private void onDoAllRecallError(Throwable e) throws Exception {
    if (getView() == null) {
      return;
    }
    getView().getExpansion().dismissProgressDialog();
    Utils.toast(getView().getString(R.string.withdraw_err));
  }

  /**
   * Marks the stored AI body as followed, hides the loading dialog and tells the view. It returns
   * null because the Kotlin callback type expects Unit.
   */
  private Unit onFollowAiSuccess(AiBodyRealm realm) {
    realm.realmSet$follow(true);
    DialogExtKt.hideLoading(getActivity());
    if (getView() != null) {
      getView().onFollowAi();
    }
    return null;
  }

  private Unit onFollowAiFail(Integer code, String errorMessage) {
    DialogExtKt.hideLoading(getActivity());
    return null;
  }

  //解析推送消息，并补齐缺失的发送者信息
  private static void parsePushMessages(String json, String conversationId, ObservableEmitter emitter) throws Exception {
    // Decodes every array entry, then collects the senders across all conversations in all push
    // messages. The senders missing from the group member store are then narrowed to those also
    // missing from contacts.
    try {
      JSONArray array = new JSONArray(json);
      List<ChatMessage.PushMessage> pushMessages = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        pushMessages.add(ChatMessage.PushMessage.parseFrom(Base64.decode(array.getString(i))));
      }
      Set<String> senders = new HashSet<>();
      for (ChatMessage.PushMessage pushMessage : pushMessages) {
        for (ChatMessage.ConversationMessages conversationMessages : pushMessage.getConversationMessagesList()) {
          for (ChatMessage.Content content : conversationMessages.getContentList()) {
            senders.add(content.getSender().getIdentifier());
          }
        }
      }
      Set<String> absentMembers = AbsModel.getInstance(GroupModel.class).getAbsentGroupMembers(conversationId, senders);
      if (!absentMembers.isEmpty()) {
        absentMembers = AbsModel.getInstance(ContactModel.class).getAbsentContacts(absentMembers);
      }
      // When every sender is known locally, the batch goes out unchanged without any remote call.
      if (absentMembers.isEmpty()) {
        emitter.onNext(pushMessages);
        emitter.onComplete();
        return;
      }
      // Unknown senders are fetched from the server, and the batch is emitted only when none of
      // those lookups failed; otherwise the stream errors with a fixed message.
      if (AbsModel.getInstance(ContactModel.class).getRemoteContacts(absentMembers).getFails().isEmpty()) {
        emitter.onNext(pushMessages);
      } else {
        emitter.onError(new RuntimeException("\u5305\u542b\u5931\u8d25\u67e5\u8be2"));
      }
      emitter.onComplete();
    } catch (Exception e) {
      LogUtil.e(TAG, e);
      // Parse and lookup exceptions become stream errors; the onComplete that follows is ignored
      // by RxJava once an error has been emitted.
      emitter.onError(e);
      emitter.onComplete();
    }
  }

  private void onPushMessagesParsed(List<IMMessage> messages, boolean isRefresh, boolean isUpdateLast,
      List<ChatMessage.PushMessage> pushMessages) throws Exception {
    saveMessages(messages, isRefresh, pushMessages, isUpdateLast);
  }

  private static void onHandleMsgError(Throwable e) throws Exception {
    LogUtil.e(TAG, e);
  }

  //查找消息位置并标记播放定位动画
  private void findMessagePosition(IMMessage message, ObservableEmitter emitter) throws Exception {
    // Runs on a new thread and flags the matching item for the locate animation, emitting its
    // index, or -1 when it is absent.
    List<IMMessage> allData = getAdapter().getAllData();
    int position = -1;
    for (int i = 0; i < allData.size(); i++) {
      IMMessage item = allData.get(i);
      if (message.equals(item)) {
        item.setPlayFindAnim(true);
        position = i;
        break;
      }
    }
    emitter.onNext(position);
    emitter.onComplete();
  }

  /**
   * Smooth-scrolls to the found index and redraws the item so that its locate animation plays.
   */
  private void onMessagePositionFound(Integer position) throws Exception {
    if (getView() != null) {
      getView().getListView().smoothScrollToPosition(position);
      getAdapter().notifyItemChanged(position.intValue());
    }
  }

  /**
   * Used when jumping to a message that is not loaded yet. The first message of the result becomes
   * the paging cursor, and the remote paths get first claim on the page.
   */
  private void onLoadMsgResult(boolean isRefresh, List<IMMessage> messages) throws Exception {
    lastSequence = messages.get(0).getSequence();
    // When neither remote path applies, the page is prepended as a reply-sized page, and the top
    // item is scrolled to and flashed.
    if (!getMessagesPrivateLetter(messages, isRefresh) && !queryRemoteGroupMessages(messages, isRefresh)) {
      initLocalMsg(isRefresh, false, messages, true);
      if (getView() != null) {
        getView().getListView().smoothScrollToPosition(0);
        getAdapter().getAllData().get(0).setPlayFindAnim(true);
        getAdapter().notifyItemChanged(0);
      }
    }
  }

  private void onEmoticonPackageUpdated(EmoticonPackage data) {
    if (getView() != null) {
      getView().initEmotion();
    }
  }

  /**
   * Ignores ids that are not listed; otherwise removes the item and refreshes the reply count.
   */
  private void onMessageDeleted(IMMessage message) {
    int itemIndex = getItemIndex(message.getMessageId());
    if (itemIndex >= 0 && itemIndex < getAdapter().getCount()) {
      IMMessage item = getAdapter().getItem(itemIndex);
      getAdapter().remove(item);
      setReplyNum();
    }
  }

  /**
   * Status and attachment changes of other conversations are ignored; for this one, the view hears
   * about it first, then the list item is updated.
   */
  private void onMessageAttachmentChanged(final IMMessage message) {
    if (isMyMessage(message.getConversationId())) {
      if (getView() == null) {
        return;
      }
      getView().onAttachmentStatusChange(message);
      onMessageStatusChange(message);
    }
  }

  private void onMessageUpdated(IMMessage message) {
    if (isMyMessage(message.getConversationId()) && getView() != null) {
      int itemIndex = getItemIndex(message.getMessageId());
      LogUtil.d(TAG, "messageUpdateObserver : " + itemIndex);
      if (itemIndex >= 0 && itemIndex < getAdapter().getCount()) {
        IMMessage item = getAdapter().getItem(itemIndex);
        item.setContent(message.getContent());
        item.setMsgAttachment(message.getMsgAttachment());
        getAdapter().notifyItemChanged(itemIndex + getAdapter().getHeaderCount());
      } else {
        // An id of this conversation that is not listed is appended and scrolled to, so update
        // events can also bring in messages created elsewhere.
        getAdapter().add(message);
        getView().scrollToBottom();
      }
    }
  }

  private void onAttachmentProgressReceived(AttachmentProgress progress) {
    if (getView() != null) {
      onAttachmentProgressChange(progress);
    }
  }

  /**
   * The header count turns the data index into an adapter position.
   */
  private void refreshAttachmentItem(int index) {
    getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
  }

  //界面初始化后发送求职助手消息和招呼语
  private void sendJobAssistantGreeting() {
    // Sends the card for the first position, then a greeting text; a message with no positions
    // sends nothing.
    if (jobAssistantMsg.getPositions().size() > 0) {
      sendMsg(MessageBuilder.createJobAssistantMsg(jobAssistantMsg,
          jobAssistantMsg.getPositions().get(0).getPosId()), false);
      sendMsg(MessageBuilder.createTextMessage(getView().getString(
          R.string.str_job_say_hello)), false);
    }
  }

  private void refreshItemAt(int index) {
    getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
  }

  private static void onSpaceDataLoaded(SimpleCallback callback, SpaceData data) throws Exception {
    if (callback != null) {
      callback.onSuccess(data);
    }
  }

  /**
   * With a callback the list goes to the caller; without one it fills the view's room list
   * directly.
   */
  private void onSpaceRoomListLoaded(SimpleCallback callback, List list) throws Exception {
    if (callback != null) {
      callback.onSuccess(list);
    } else if (getView() != null) {
      getView().fillRoom(list);
    }
  }

  //空间刷新后重新定位当前房间，房间不存在则切换到其他房间
  private void onSpaceRefreshed(SpaceInfoRealm space) throws Exception {
    // The space is replaced first so that later room-validity checks use fresh membership and
    // manager flags.
    spaceInfo = space;
    if (getView() != null) {
      getView().onRefreshSpace();
    }
    querySpaceRoomList(new SimpleCallback<List<ChatInfo>>() {
      @Override
      public void onSuccess(List<ChatInfo> chats) {
        if (MessagePresenter.this.getView() != null) {
          MessagePresenter presenter = MessagePresenter.this;
          // If the open room is still in the refreshed list, the screen stays on it with the fresh
          // ChatInfo. Otherwise the first valid room is announced on the event bus with the space
          // id and room id.
          ChatInfo info = presenter.findChatInfo(
              MessagePresenter.getChatInfo2(presenter).getConversionId(), chats);
          if (info != null) {
            MessagePresenter.setChatInfo2(MessagePresenter.this, info);
            MessagePresenter.this.getView().fillRoom(chats);
            return;
          }
          ChatInfo validInfo = findValidChatRoom(chats);
          if (validInfo != null) {
            EventBusUtil.post("switch_space_room", new String[]{space.getId(), validInfo.getConversionId()});
          }
        }
      }
    });
  }

  /**
   * Orders by message time, ascending.
   */
  private static int compareByTime(IMMessage message, IMMessage other) {
    return Long.compare(message.getTime(), other.getTime());
  }

  //追加晚于指定时间的远程消息
  private void onRemoteMessagesLoaded(long lastTime, List<IMMessage> messages, boolean isUpdateLast,
      boolean isRefresh, List<IMMessage> remoteMessages) throws Exception {
    // saveMessages passes an empty list to fill. Everything from the first remote message newer
    // than lastTime onward is appended, so the remote list is expected in time order. For example,
    // lastTime 500 with remote times 300, 600 and 700 keeps 600 and 700.
    if (remoteMessages != null && !remoteMessages.isEmpty()) {
      int size = remoteMessages.size();
      for (int i = 0; i < size; i++) {
        if (remoteMessages.get(i).getTime() > lastTime) {
          messages.addAll(remoteMessages.subList(i, size));
          break;
        }
      }
      if (messages.isEmpty()) {
        return;
      }
      // Sorted ascending, so that the last element is the newest for the last-message update and
      // the list.
      Collections.sort(messages, MessagePresenter::compareByTime);
      // Publishes the newest message as the conversation's last one with an unread count of 0.
      if (isUpdateLast && messages.size() > 0) {
        IMMessage lastMessage = messages.get(messages.size() - 1);
        VTUIHelper.getInstance().getConversationObservable()
            .notifyConversationUpdateForLastMessage(getChatInfo().getConversionId(), lastMessage, 0L);
      }
      // Appends at the bottom, because these messages are newer than the local page.
      initLocalMsg(isRefresh, true, messages);
    }
  }

  /**
   * Once the voice url is saved, listeners are told to redraw the message.
   */
  private static void onVoiceSavedToMsg(IMMessage message, Boolean saved) throws Exception {
    EventBusUtil.post("refresh_msg", message);
  }

  /**
   * Stores the new count on the message and broadcasts it as a status change.
   */
  private static void onReplyNumLoaded(IMMessage message, Integer replyNum) throws Exception {
    message.setReplyNum(replyNum);
    VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(message);
  }

  //拼接翻译结果，原文映射中存在的内容直接使用原文
  private void onTranslateResult(IMMessage message, Map map, int position, TranslateResponse response) throws Exception {
    // Rebuilds the text from the translated lines. A source line that is a placeholder key is
    // replaced by its original topic, mention or emoticon and joined to the next line without a
    // newline; other lines are separated by newlines.
    if (TextUtils.isEmpty(response.getError_code())) {
      StringBuilder builder = new StringBuilder();
      if (!response.getFrom().equals(response.getTo())) {
        boolean appended = false;
        // For example, source lines "hi", KEY and "there" translated to "Hallo", KEY and "Welt"
        // give "Hallo", then "@Ann" plus its trailing separator, then "Welt", because a
        // placeholder resets the newline flag.
        for (TransResult result : response.getTrans_result()) {
          String original = (String) map.get(result.getSrc());
          if (!TextUtils.isEmpty(original)) {
            builder.append(original);
            appended = false;
            continue;
          }
          if (appended) {
            builder.append("\n");
          }
          builder.append(result.getDst());
          appended = true;
        }
      } else {
        builder.append(message.getContent());
      }
      // State 2 marks the translation as done; when source and target languages match, the
      // original content is used unchanged.
      message.setTranslateState(2);
      message.setTranslateContent(builder.toString());
      getAdapter().update(message, position);
    } else {
      // A server error code marks the translation as failed with -1 and shows the server's
      // message.
      message.setTranslateState(-1);
      getAdapter().update(message, position);
      Utils.toast(response.getError_msg());
    }
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  /**
   * Network or parse errors also set state -1, with no message shown.
   */
  private void onTranslateError(IMMessage message, int position, Throwable e) throws Exception {
    message.setTranslateState(-1);
    getAdapter().update(message, position);
  }

  /**
   * Stores the loaded members on chatInfo, then updates the member count in the title, the
   * membership banners and the chat name.
   */
  private void onGroupMemberLoaded(List<GroupMember> members) throws Exception {
    if (getView() != null) {
      chatInfo.setGroupUserList(members);
      getView().setGroupTitle(members.size());
      checkNotInGroup();
      if (getView() != null) {
        getView().initTitle(AppUtil.getChatName(getChatInfo()));
      }
    }
  }

  private void findGroupNickNameItems(String identifier, String nickName, ObservableEmitter emitter) throws Exception {
    for (int i = 0; i < getAdapter().getCount(); i++) {
      IMMessage item = getAdapter().getItem(i);
      // Matches group items sent by that member, and items forwarded from a room whose origin user
      // is that member; each gets the nickname and its index is emitted.
      if (item.getConversationType() == ConversationType.GROUP && identifier.equals(item.getReceiver())
          || !TextUtils.isEmpty(item.getOriginRoomId()) && identifier.equals(item.getOriginUserIdentifier())) {
        item.setGroupNickName(nickName);
        emitter.onNext(i);
      }
    }
    emitter.onComplete();
  }

  /**
   * Redraws each emitted index at its header-adjusted position.
   */
  private void onGroupNickNameItemFound(Integer position) throws Exception {
    if (position.intValue() > -1) {
      getAdapter().notifyItemChanged(position.intValue() + getAdapter().getHeaderCount());
    }
  }

  /**
   * Renames the member in every room's member list of the space room adapter, then emits TRUE.
   */
  private void updateRoomMemberNickName(String identifier, String nickName, ObservableEmitter emitter) throws Exception {
    if (getView() != null) {
      for (ChatInfo room : getView().getRoomAdapter().getData()) {
        for (GroupMember member : room.getGroupUserList()) {
          if (member.getIdentifier().equals(identifier)) {
            member.setNickName(nickName);
          }
        }
      }
    }
    emitter.onNext(Boolean.TRUE);
  }

  public static void accessUpdateGroupMember(MessagePresenter presenter, String conversationId) {
    presenter.updateGroupMember(conversationId);
  }

  /**
   * Makes a placeholder key for translation: the MD5 hex of a random long, cut to its first 10
   * characters when longer than 16. A 32-character MD5 hex therefore yields 10 characters.
   */
  private String makeRandomStr() {
    String md5String = MD5Util.getMD5String("" + Random.Default.nextLong());
    return md5String.length() > 16 ? md5String.substring(0, 10) : md5String;
  }

  public static void accessChangeMessageStatusForRedpaper(MessagePresenter presenter, IMMessage message, RedpaperInfo info) {
    presenter.changeMessageStatusForRedpaper(message, info);
  }

  public static void accessInitredpaperInfo(MessagePresenter presenter, IMMessage message, RedpaperInfo info) {
    presenter.initredpaperInfo(message, info);
  }

  /**
   * Finds the item by the progress uuid, stores the progress on it and posts the redraw to the
   * list's thread. The method is synchronized on the presenter.
   */
  private synchronized void onAttachmentProgressChange(final AttachmentProgress progress) {
    LogUtil.d(TAG, "onAttachmentProgressChange progress.messageId(): " + progress.getUuid());

    int index = getItemIndex(progress.getUuid());
    LogUtil.d(TAG, "onAttachmentProgressChange : " + index);
    if (index < 0 || index >= getAdapter().getCount()) {
      return;
    }

    IMMessage msg = getAdapter().getItem(index);
    LogUtil.d(TAG, "onAttachmentProgressChange : " + msg.getMsgStatus()
        + " , item.getAttachStatus() : " + msg.getAttachStatus().name()
        + " , item.getName() :" + msg.getName());

    msg.setAttachProgress(progress);
    // The index is captured now, so the posted redraw targets the slot found here.
    getView().getListView().post(() -> refreshAttachmentItem(index));
  }


    // 聊天内容




    // 好友删除

    // 好友添加


    // 群信息修改




    // 删除消息

    // 发送消息 状态修改
    private void onMessageStatusChange(IMMessage imMessage) {

        // Routes a status event. Withdrawing applies the recall, forward and reply-send append the
        // message, and a reply-count change updates counts; other statuses are copied onto the
        // listed item.
        if (imMessage.getMsgStatus().getValue() == MsgStatus.withdrawing.getValue()) {//撤回成功
            setWithDrawingSuccess(imMessage);
            return;
        }

        if (imMessage.getMsgStatus().getValue() == MsgStatus.forward.getValue() || imMessage.getMsgStatus().getValue() == MsgStatus.repleySend.getValue()) { //合并转发

            // Forwarded messages and those sent from a reply screen enter this list with the
            // sending status.
            imMessage.setMsgStatus(MsgStatus.sending);
            getAdapter().add(imMessage);
            return;
        }
        if (imMessage.getMsgStatus().getValue() == MsgStatus.repleyNumChange.getValue()) {
            setReplyNumModfy(imMessage);
            return;
        }

        int index = getItemIndex(imMessage.getMessageId());
        LogUtil.d(TAG, " onMessageStatusChange  attachStatus() :" + imMessage.getAttachStatus() + ", getMessageId ：" + imMessage.getMessageId());

        if (index >= 0 && index < getAdapter().getCount()) {
            IMMessage msg = getAdapter().getItem(index);
            // A listed item that is already withdrawn keeps that status whatever the event says.
            if (imMessage.getMsgStatus() != null && msg.getMsgStatus() != MsgStatus.withdrawing) {
                msg.setMsgStatus(imMessage.getMsgStatus());
            }
            if (imMessage.getMsgAttachment() != null) {
                msg.setMsgAttachment(imMessage.getMsgAttachment());
            }
            if (imMessage.getAttachStatus() != null) {
                msg.setAttachStatus(imMessage.getAttachStatus());
            }
            // The unread count is copied even when it did not change, and the row redraw is posted
            // to the list's thread.
            msg.setUnReadCount(imMessage.getUnReadCount());
            getView().getListView().post(() -> refreshItemAt(index));
        }

        // A read receipt in a private chat marks every outgoing successful or unread item as read.
        if (imMessage.getConversationType() == ConversationType.PRIVATE && imMessage.getMsgStatus() == MsgStatus.read) {
            refreshMessageList();
        }
    }


    // 表情更新

    public static Activity activityOf(MessagePresenter presenter) {
        return presenter.getActivity();
    }

    /**
     * 领取红包后 更新红包领取状态
     *
     * @param redpaper 红包Id
     */
    private void payGas(long redpacketType, String redpaper, CommonCallback<Boolean> callback) {
        // The first argument is the claim id from openRedPacket. Success passes the transaction
        // hash to the claim record together with the caller's callback, which gets true once the
        // record saves.
        Web3jHelper.INSTANCE.openRedPacket(((AppCompatActivity) getActivity()), redpaper, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String txHash) {
                MessagePresenter.requestClaimUpdate(MessagePresenter.this, redpacketType, txHash, callback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {//红包打开失败
                    // On failure with a callback, the claim record is updated with an empty hash
                    // and no callback, and the caller gets the error. Without a callback, failures
                    // do nothing.
                    MessagePresenter.requestClaimUpdate(MessagePresenter.this, redpacketType, "", null);
                    callback.onError(errorCode, errorMsg);
                }
            }

        });
    }

    private void playByUrl(String cid, String serverId, String url) {
        // Does nothing unless this message is still the current voice.
        if (!isPlayVoice(serverId)) return;
        VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtil.d(MessagePresenter.getLogTag(), "下载成功");
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
                MessagePresenter.realPlayVoice(cid, serverId, file);
            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.d(MessagePresenter.getLogTag(), "下载进度 progress:" + progress);
                // Download events carry message id, progress and a state: 0 while downloading, -1
                // on failure; playback start in realPlayVoice posts 1.
                if (MessagePresenter.isVoicePlayingById(serverId))
                    EventBusUtil.post("ai_voice_download", new Serializable[]{serverId, progress, 0});
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtil.e(MessagePresenter.getLogTag(), "下载异常", e);
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
                // A failed download clears the current voice only if it is still this one.
                DataHelper.clearPlayVoice();
                EventBusUtil.post("ai_voice_download", new Serializable[]{serverId, 0, -1});
            }
        });
    }

    public static Activity activityFromPresenter(MessagePresenter presenter) {
        return presenter.getActivity();
    }

    /**
     * 远程拉取群历史消息
     */
    private boolean queryRemoteGroupMessages(List<IMMessage> list, boolean scrollToPosition) {
        // Applies only to group rooms inside a space that are not among the user's own groups;
        // everything else returns false, so the caller uses the local path.
        boolean isBuildPushMsg = spaceInfo != null;
        String conversationId = chatInfo.getConversionId();
        boolean mineGroup = GroupManager.isMyGroup(conversationId);
        if (!isBuildPushMsg || mineGroup || !isGroup()) return false;
        if (list != null) {
            // The local page is shown first, then the latest 30 group messages are requested from
            // the server.
            initLocalMsg(scrollToPosition, list);
        }
        AbsModel.getInstance(ChatModel.class).queryHistoryMessage(chatInfo.getConversionId(),
                ConversationCommonData.ChatType.CHAT_TYPE_GROUP, "", 30,
                new BaseCallback<GroupConversation.GetMessageListRsp>() {
                    @Override
                    public void onSucc(GroupConversation.GetMessageListRsp getMessageListRsp) {
                        String pushMessage = getMessageListRsp.getPushMessage();
                        // Only a non-empty JSON push payload is merged through handleMsg, with
                        // isNeedUpdateLastMsg true; anything else is logged and dropped.
                        if (!TextUtils.isEmpty(pushMessage) && GsonUtil.isJson(pushMessage)) {
                            handleMsg(pushMessage, conversationId, list,
                                    scrollToPosition, true);
                        } else {
                            LogUtil.e(MessagePresenter.getLogTag(), "消息不满足条件：" + pushMessage);
                        }
                    }
                });
        return true;
    }

    public static Activity presenterActivity(MessagePresenter presenter) {
        return presenter.getActivity();
    }

    private static void realPlayVoice(String aid, String serverId, File file) {
        // Records this voice as playing before playback starts, so that later isVoicePlayingById
        // checks match it.
        DataHelper.setPlayVoice(new PlayVoice(aid, serverId, AppUtil.getTimeForMM(), PlayState.Playing));
        MediaPlayerUtil.play(App.getContext(), file.getAbsolutePath(), new MediaPlayListener() {
            @Override
            public void onCompletion() {
                LogUtil.d(MessagePresenter.getLogTag(), "播放完成");
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
                DataHelper.clearPlayVoice();
                // On completion the voice is cleared and an empty final stream chunk is posted
                // with its end flag true.
                EventBusUtil.post("ai_voice_stream", new Serializable[]{serverId, new byte[0], true});
            }

            @Override
            public void onPrepared() {
                LogUtil.d(MessagePresenter.getLogTag(), "开始播放");
                EventBusUtil.post("ai_voice_download", new Serializable[]{serverId, 100, 1});
            }
        });
    }

    //刷新消息状态
    private void refreshMessageList() {
        LogUtil.d(TAG, "refreshMessageList");
        List<IMMessage> allData = getAdapter().getAllData();
        for (int i = allData.size() - 1; i >= 0; i--) {
            IMMessage m = getAdapter().getItem(i);
            // Walks the list from the end, turning outgoing success or unread items into read and
            // redrawing each one.
            if (m.getMsgDirect() == MsgDirect.Out) {
                if (m.getMsgStatus() == MsgStatus.success || m.getMsgStatus() == MsgStatus.unread) {
                    m.setMsgStatus(MsgStatus.read);
                    int position = allData.indexOf(m);
                    getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
                }
            }
        }
    }

    /**
     * Attaches or detaches every observer in one call: true from initLocalMsg once a first page is
     * listed, false from onDestroy. Both group observers are registered on the same registry, so
     * both run for each group event.
     */
    private void registerObservers(boolean register) {
        VTUIHelper.getInstance().getMsgObservable().registerMsgStatusObserver(messageStatusObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerMsgUpdateObserver(messageUpdateObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerAttachmentProgressObserver(attachmentProgressObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerReceiveMessageObserver(receiveMessageObsever, register);
        VTUIHelper.getInstance().getContactObservable().registerContactRelationDelObserver(contactRelationDel, register);
        VTUIHelper.getInstance().getContactObservable().registerContactRelationAddObserver(contactRelationAdd, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupUpdateObserver, register);//群信息修改

        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationContactObserver(conversationContactObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupObserver, register);

        VTUIHelper.getInstance().getMsgDelObservable().registerDelAllOrInMessageObserver(delMsgObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, register);
        VTUIHelper.getInstance().getMsgDelObservable().registerDelMessageObserver(messageObserver, register); //删除消息
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonRemoveObserver(emoUpdateObserver, register);
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonAddObserver(emoUpdateObserver, register);

        // Burn-after-read changes are received through the all-recall registration of this
        // observable.
        VTUIHelper.getInstance().getBurnReadservable().registerAllRecallObserver(burnReadInfo, register); // 阅后即焚
    }


    /**
     * Listens at the normal sensor rate; onSensorChanged reads the sensor's maximum range from the
     * stored sensor.
     */
    private void registerProximitySensorListener() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static void hidePresenterDialog(MessagePresenter presenter) {
        presenter.hideDialog();
    }

    /**
     * Stores the pushes through MessageModel and passes the stored results on with a fresh list to
     * fill and a cut-off time.
     */
    private void saveMessages(final List<IMMessage> messages, boolean isRefresh, List<ChatMessage.PushMessage> pushChatMessages, boolean isUpdateLast) {
        List<IMMessage> list = new ArrayList<>();
        // The cut-off is the time of the first local message, for example 500; a null or empty
        // local page gives 0, so every remote message passes.
        long timeFlag = messages == null || messages.isEmpty() ? 0 : messages.get(0).getTime();
        addDisposable(AbsModel.getInstance(MessageModel.class).saveMessages(pushChatMessages, isUpdateLast).subscribe(
                imMessages1 -> onRemoteMessagesLoaded(timeFlag, list, isUpdateLast, isRefresh, imMessages1)));
    }


    /**
     * Attaches the generated voice url to the message, marks it transferred, saves it and then
     * posts refresh_msg. An existing attachment is cast to AudioAttachment and reused.
     */
    private void saveVoiceToMsg(IMMessage imMessage, String url) {
        String fileNameByUrl = FileUtils.getFileNameByUrl(url);
        imMessage.setAttachStatus(AttachStatus.transferred);
        MsgAttachment msgAttachment = imMessage.getMsgAttachment();
        AudioAttachment audioAttachment;
        if (msgAttachment == null) {
            audioAttachment = new AudioAttachment();
        } else {
            audioAttachment = (AudioAttachment) msgAttachment;
        }

        audioAttachment.setUrl(url);
        audioAttachment.setName(fileNameByUrl);
        imMessage.setMsgAttachment(audioAttachment);
        imMessage.setAttachContent(audioAttachment.toJson());
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).doOnNext(aBoolean -> onVoiceSavedToMsg(imMessage, aBoolean)).subscribe();
    }

    /**
     * Scrolls with no offset, so the item is aligned at the top of the list.
     */
    private void scrollToPositon(int position) {
        scrollToPositonWithOffset(position, 0);
    }

    /**
     * Stops any ongoing touch scroll first so that the jump lands exactly on the position.
     */
    private void scrollToPositonWithOffset(int position, int offset) {
        forceStopRecyclerViewScroll();
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    /**
     * Prepares and sends a message: handles blocked words, attaches reply data, sets routing by
     * chat type, burn timer, encryption and anonymity, then hands it to VTHelper. The isForward
     * flag (the resend flag of sendMsg) keeps the existing sequence, skips the immediate append
     * and moves the item to the end once sent.
     */
    private void sendNormalMsg(IMMessage imMessage, boolean isForward) {
        //屏蔽群和个人
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.SendMsg)) return;

        // JinBlocks come from the input view. In manager rooms they are recorded on the message
        // and their text removed; elsewhere they are formatted into the content. Either way, a
        // message empty after that is refused with a toast.
        List<JinBlock> jinBlocks = getView().getJinBlocks();
        if (!jinBlocks.isEmpty()) {
            String content = imMessage.getContent();
            if (chatInfo.isManagerRoom()) {
                // The HashSet removes repeated blocks before they are stored on the message.
                imMessage.setJinBlocks(new ArrayList<>(new HashSet<>(jinBlocks)));
                for (JinBlock jinBlock : jinBlocks) {
                    content = content.replace(jinBlock.charSequence(), "");
                }
                if (content.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                    return;
                }
            } else {
                content = ChatUtils.toFormatJin(content, jinBlocks);
                String txtMsg = ChatUtils.convertToNormalText(content);
                if (txtMsg.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                    return;
                }
            }
            imMessage.setContent(content);
        }
        // Carries a reply-count change for the quoted message to other screens through the status
        // observer.
        Message message = new Message();
        message.setConversationId(getChatInfo().getConversionId());
        message.setSpaceId(getChatInfo().getSpaceId());
        message.setMsgStatus(MsgStatus.repleyNumChange);
        LogUtil.i("sendMsg --> isReply:" + isReply());
        // On a reply screen every message becomes a reply to the opened message, and nothing is
        // sent if that message is gone or withdrawn.
        if (isReply()) {
            imMessage.setMsgType(MsgType.reply);
            if (replyMessage == null || replyMessage.getMsgStatus() == MsgStatus.withdrawing) {
                return;
            }
            if (replyMessage != null) {
                imMessage.setReplyMessage(replyMessage);
            }
            // The new count is the listed items plus this one, for example 4 listed replies give
            // 5; it is stored, set on the message and broadcast.
            int replyNum = getAdapter().getAllData().size() + 1;
            AbsModel.getInstance(MessageModel.class).updateReplyNumMessage(getChatInfo().getConversionId(), replyMessageId, replyNum).subscribe();
            imMessage.setReplyNum(replyNum);
            message.setMessageId(replyMessageId);
            message.setReplyNum(replyNum);
            VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(message);
        } else if (imMessage.getMsgType() == MsgType.reply && imMessage.getReplyMessage() != null) {
            message.setMessageId(imMessage.getReplyMessage().getMessageId());
            AbsModel.getInstance(MessageModel.class).addReplyNumMessage(getChatInfo().getConversionId(), imMessage.getReplyMessage().getMessageId()).subscribe(integer -> {
                onReplyNumLoaded(message, integer);
            });
        }

        // The quote is stored as a clone with its own quote cleared, so quotes nest at most one
        // level, and its id becomes the quote id.
        if (imMessage.getMsgType() == MsgType.reply && imMessage.getReplyMessage() != null) {
            Message remessage = (Message) imMessage.getReplyMessage();
            IMMessage imMessage1 = remessage.clone();
            imMessage1.setReplyMessage(null);
            imMessage.setReplyMessage(imMessage1);
            imMessage.setQuoteMessageID(imMessage1.getMessageId());
        }
        // New messages take the next sequence after the conversation's last synced one; resends
        // keep theirs.
        if (!isForward && chatInfo != null) {
            imMessage.setSequence(MessageHelper.getInstance().getSycLastSequence(chatInfo.getConversionId()) + 1);
        }

        if (isGroup()) {
            imMessage.setAitBlocks(getView().getAitBlock());
            imMessage.setConversationType(ConversationType.GROUP);
            imMessage.setConversationId(chatInfo.getConversionId());
            imMessage.setSpaceId(chatInfo.getSpaceId());
            imMessage.setGroupMembers(chatInfo.getGroupUserList());
            // Unread starts at the member count minus the sender, for example 8 members give 7.
            int unread = chatInfo.getGroupUserList().size() - 1;
            imMessage.setUnReadCount(unread);
        } else if (isPrivateMsg()) {
            //PrivateMsg
            imMessage.setReceiver(chatInfo.getReceiver());
            // Private letters address the chat's receiver and use the private-letter type.
            imMessage.setConversationType(ConversationType.PRIVATEMSG);
            imMessage.setConversationId(chatInfo.getConversionId());
        }else if (isRobotMsg()) {
            imMessage.setAiId(chatInfo.getAiBodyId());
            imMessage.setReceiver(chatInfo.getAiBodyId());
            imMessage.setConversationType(ConversationType.ROBOT);
            imMessage.setConversationId(chatInfo.getConversionId());

        } else {
            imMessage.setReceiver(chatInfo.getReceiver());
            imMessage.setConversationType(ConversationType.PRIVATE);
            imMessage.setConversationId(chatInfo.getConversionId());
        }

        int burnTime = chatInfo.getBurnAfterRead();
        imMessage.setEncrypted(chatInfo.needEncrypted());
        // Burn times outside 0–3600 seconds turn burning off: 7200 becomes 0, while 30 stays 30
        // for both the burn time and the countdown.
        if (burnTime < 0 || burnTime > 3600) {
            imMessage.setBurnAfterRead(0);
            imMessage.setCountdown(0);
        } else {
            imMessage.setBurnAfterRead(burnTime);
            imMessage.setCountdown(burnTime);
        }

        LogUtil.d("sendMsg", " " + chatInfo.needAnonymous() + chatInfo.isCanNotAnonymous() +
                chatInfo.isSupportAnonymous() + (chatInfo.isAnonymous()));
        // Anonymity follows the chat's current need, which the logged flags feed into.
        imMessage.setAnonymous(chatInfo.needAnonymous());

        // Private letters are sent unencrypted whatever the chat's encryption setting says.
        if (isPrivateMsg()) {
            imMessage.setEncrypted(false);
        }


        LogUtil.i("sendEncryMessage");
        StatisticsUtil.postChatClickUM(getActivity(), "发送消息", chatInfo.getConversionId());
        VTHelper.getInstance().sendEncryMessage(imMessage, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage msg, String packetId) {
                // After a successful send the time labels and burn timer are updated, and the row
                // redraws at the message's current position.
                MessagePresenter.timeDisplayHelperOf(MessagePresenter.this).updateTimeAfterSendMsg(msg, packetId);
                if (msg.getBurnAfterRead() > 0) MessageTimeManager.addMessage(msg);
                int position = 0;

                if (getView() != null) {
                    position = getAdapter().getPosition(msg);
                    getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
                    // A resent message is taken out of its old slot and appended at the end with
                    // fresh time labels.
                    if (isForward) {
                        MessagePresenter.timeDisplayHelperOf(MessagePresenter.this).updateTimeAfterDeleteMsg(msg, position);
                        MessagePresenter.timeDisplayHelperOf(MessagePresenter.this).updateShowTimeItem(msg);
                        getAdapter().remove(position);
                        getAdapter().add(msg);
                    }
                }

                MessagePresenter.setReplyNumFor(MessagePresenter.this);

            }

            @Override
            public void onFailed(int i, String msg, IMMessage mesCall) {
                LogUtil.e("onFailed --> code:" + i + " desc:" + msg);
            }
        });
        // New messages are appended and shown before the send callback returns, then scrolled into
        // view.
        if (!isForward) {
            timeDisplayHelper.updateShowTimeItem(imMessage);
            getAdapter().add(imMessage);
            getView().scrollToBottom();
            if (isReply()) {
                // On a reply screen the message is also broadcast as repleySend, which
                // onMessageStatusChange appends on the other screen.
                imMessage.setMsgStatus(MsgStatus.repleySend);
                VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
            }
        }
        // Listeners receive the message through the update observer once it is added locally.
        setReplyNum();
        VTUIHelper.getInstance().getMsgObservable().notifyMsgUpdateToObserver(imMessage);
    }




    private void setScreenShot() {
        // Groups report with the group type and every other chat reports as private.
        final int ctype = isGroup() ? ConversationType.GROUP.getValue() : ConversationType.PRIVATE.getValue();

        AbsModel.getInstance(UserModel.class).setScreenShot(VtUserCache.getInstance().getDeviceId(), VtUserCache.getInstance().getIdentifier(), chatInfo.getConversionId(), ctype, new BaseCallback<Common.Rsp>() {
            @Override
            public void onSucc(Common.Rsp rsp) {

            }
        });
    }

    private void sendReadAck(IMMessage msg) {
        // Only incoming unread messages in non-robot chats are acknowledged, one message per
        // request.
        if (msg.getMsgDirect() == MsgDirect.In && msg.getMsgStatus() == MsgStatus.unread && !chatInfo.isRobot()) {
            final ChatMessage.UpdateMessageStatusReq.Builder builder = ChatMessage.UpdateMessageStatusReq.newBuilder();
            ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
            conversation.setConversationId(chatInfo.getConversionId());
            if (!TextUtils.isEmpty(chatInfo.getSpaceId())) {
                conversation.setSpaceId(chatInfo.getSpaceId());
            }
            if (chatInfo.isRobot()) {
                conversation.setConversationType(ChatMessage.ConversationType.ROBOT);
            } else if (msg.getConversationType() == ConversationType.GROUP) {
                conversation.setConversationType(ChatMessage.ConversationType.GROUP);
            } else {
                conversation.setConversationType(ChatMessage.ConversationType.PRIVATE);
            }
            builder.setConversation(conversation);

            // The request carries the message id, the user-read status and the user's identifier
            // and device id.
            builder.setId(msg.getMessageId());
            builder.setStatus(ChatMessage.Status.USER_READ);

            ChatMessage.Identifier.Builder self = ChatMessage.Identifier.newBuilder();
            self.setIdentifier(VtUserCache.getInstance().getIdentifier());
            self.setDeviceId(VtUserCache.getInstance().getDeviceId());
            builder.setSelf(self);

            AbsModel.getInstance(ChatModel.class).sendReadMsg(builder, new BaseCallback<Common.Rsp>() {

                @Override
                public void onCodeFailed(int resultCode, String desc) {
                    super.onCodeFailed(resultCode, desc);
                }

                @Override
                public void onSucc(Common.Rsp rsp) {
                    LogUtil.d(getTag(this), "isRedMessage success getIdentifier : " + builder.getSelf().getIdentifier() + " ,getConversationId : " + builder.getConversation().getConversationId());
                }
            });
        }
    }

    /**
     * Gets or creates the AI conversation first and replaces chatInfo with it, then sends
     * normally; if that lookup errors, nothing is sent.
     */
    private void sendRobotMessage(IMMessage imMessage, boolean resend) {
        AbsModel.getInstance(AiChatModel.class).createOrGetAiConversation(chatInfo, false, new CommonCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                setChatInfo(data);
                sendNormalMsg(imMessage, resend);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * On reply screens the count shown is the number of listed items; other screens show no count.
     */
    private void setReplyNum() {
        if (isReply()) {
            if (getView() != null) {
                getView().setReplyNum(getAdapter().getAllData().size());
            }
        }
    }

    private void setScreenOff() {
        LogUtil.i(TAG, "setScreenOff: 熄灭屏幕");
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // Creates the proximity wake lock once and holds it for at most 10 minutes, which bounds
        // how long the screen can stay off.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            // With reference counting off, one release frees the lock however many acquires came
            // before.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    public Map<Class<? extends BaseMsgViewHolder>, Integer> getHolderViewType() {
        return holderViewType;
    }

    public static void requestClaimUpdate(MessagePresenter messagePresenter, long targetUserId, String redPacketId, CommonCallback<Boolean> callback) {
        messagePresenter.updateClaimRecord(targetUserId, redPacketId, callback);
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    private void updateGroupMember(final String groupId) {
        if (!isMyMessage(groupId)) {
            return;
        }
        addDisposable(AbsModel.getInstance(GroupModel.class).getGroupMemberList(groupId).subscribe(members -> {
            onGroupMemberLoaded(members);
        }));
    }

    /**
     * Reports success as true only when a transaction id was given, so an empty id yields false.
     */
    private void updateClaimRecord(long id, String redPacketId, CommonCallback<Boolean> callback) {
        AbsModel.getInstance(RedPacketModel.class).updateClaimRecord(id, redPacketId, new BaseCallback<BlockchainLuckMoney.UpdateClaimRecordRsp>() {
            @Override
            public void onCodeFailed(int resultCode, String desc) {
                if (callback != null) {
                    callback.onError(resultCode, desc);
                }
            }

            @Override
            public void onSucc(BlockchainLuckMoney.UpdateClaimRecordRsp rsp) {
                if (callback != null) {
                    callback.onSuccess(!TextUtils.isEmpty(redPacketId));
                }
            }
        });
    }

    public void collectBlog(final long blogId) {
        AbsModel.getInstance(BlogModel.class).collect(blogId, true, new BaseCallback<Circle.CollectRsp>() {
            @Override
            public void onFaild(String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(R.string.favorite_add_faild);
                } else {
                    super.onFaild(errMsg);
                }
            }

            @Override
            public void onSucc(Circle.CollectRsp rsp) {
                Utils.toast(R.string.favorite_add_success);
                EventBus.getDefault().post(new VlogCollectEvent(blogId, true));
            }
        });
    }

    /**
     * Sets input and banners from membership. A member gets input, with the all-forbid banner
     * unless they manage the room or space; a non-member sees the not-in-group tip, the join-room
     * button inside a space, or the not-member text. Nothing happens while the member list is
     * null.
     */
    public void checkNotInGroup() {
        if (getView() == null) {
            return;
        }
        List<GroupMember> userList = getChatInfo().getGroupUserList();

        if (userList != null) {
            boolean isInGroup = false;
            String myIdentifier = VtUserCache.getInstance().getIdentifier();
            for (GroupMember user : userList) {
                if (user.getIdentifier().equals(myIdentifier)) {
                    isInGroup = true;
                    break;
                }
            }
            getView().hideInput(!isInGroup);
            getView().llJoinRoom.setVisibility(View.GONE);
            if (isInGroup) {
                // A system-level forbid overrides the role checks and returns early.
                if (chatInfo.isSystemForbidden()) {
                    getView().setAllForbid(chatInfo);
                    return;
                }
                if (isMyManagerRoom() || isMyManagerSpace()) {
                    getView().tv_allForbid.setVisibility(View.GONE);
                } else if (chatInfo.isAllForbidden() || chatInfo.isForbidPrivateChat()) {
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                } else {
                    getView().tv_allForbid.setVisibility(View.GONE);
                }
            } else {
                // An empty member list shows the not-in-group tip before the space and non-space
                // cases are considered.
                if (userList.isEmpty()) {
                    getView().tv_allForbid.setText(R.string.str_no_in_group_tip);
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                } else if (spaceInfo != null) {
                    getView().llJoinRoom.setVisibility(View.VISIBLE);
                } else {
                    getView().tv_allForbid.setText(R.string.GROUP_NOT_MEMBER_VALUE);
                    getView().tv_allForbid.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void changeSpaceSelectRoomId(String spaceId, String roomId) {
        addDisposable(AbsModel.getInstance(SpaceModel.class).changeSelectRoom(spaceId, roomId).subscribe());
    }

    public void clearNewMessages() {
        synchronized (newMessagesList) {
            newMessagesList.clear();
        }
    }

    /**
     * Saves a clone with its content converted to plain text, so the listed message keeps its
     * formatting.
     */
    public void addFavoriete(IMMessage message) {
        Message m = ((Message) message).clone();
        m.setContent(ChatUtils.convertToNormalText(message.getContent()));
        FavoriteHelper.getInstance().addFavoriete(getActivity(), m, null);
    }

    public void addToNoDisturb(final String conversionID, final boolean addToNoDisturb) {
        AbsModel.getInstance(ChatModel.class).addToNoDisturb(conversionID, addToNoDisturb, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, new BaseCallback<Conversation.SetNoDisturbRsp>() {
            @Override
            public void onSucc(Conversation.SetNoDisturbRsp rsp) {
                if (getView() != null) {
                    getView().addToNoDisturb(conversionID, addToNoDisturb);
                }
                VTUIHelper.getInstance().notifyNoDisturbChange(conversionID, addToNoDisturb);
            }

            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);

                if (getView() != null) {
                    // On failure the view is told the opposite value, so it returns to its
                    // previous state.
                    getView().addToNoDisturb(conversionID, !addToNoDisturb);
                }
            }
        });
    }

    public void getAiChatTip(String lastMessage) {
        final AiBodyRealm aiBodyRealm = getAiBody();

        AbsModel.getInstance(AiChatModel.class).getAiChatTip(aiBodyRealm.realmGet$aiId(), chatInfo.getConversionId(), lastMessage, new BaseCallback<AiBodyOuterClass.GetChatTipRsp>() {
            @Override
            public void onSucc(AiBodyOuterClass.GetChatTipRsp rsp) {
                if (getView() != null) {
                    getView().onAiChatTip(rsp.getTipsList());
                }
            }

            @Override
            public void onCodeFailed(int resultCode, String desc) {
                super.onCodeFailed(resultCode, desc);

                if (getView() != null) {
                    getView().onAiChatTipFailed();
                }
            }
        });
    }

    public void followAi() {
        DialogExtKt.showLoading(getActivity(), "", true);

        AiBodyRealm aiBody = getAiBody();
        // The loading dialog shown here is hidden by both result callbacks.
        AbsModel.getInstance(AiChatModel.class).followBot(aiBody.realmGet$aiId(), true, () -> onFollowAiSuccess(aiBody),
                (code, message) -> onFollowAiFail(code, message));
    }

    public AiBodyRealm getAiBody() {
        return chatInfo.getAiBody();
    }

    /**
     * If the audio file is not local yet, only its download is queued and conversion does not
     * start.
     */
    public void audioConvertToText(IMMessage msg, int index) {
        if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(msg)) {
            AbsModel.getInstance(AttachmentManager.class).addDownloadTask(msg);
            return;
        }

        // Clears any earlier result and marks the item as converting before the request.
        msg.setAudioConvertTextState(1);
        msg.setAudioConvertedText(null);
        msg.setAudioConvertingText(null);
        getAdapter().update(msg, index);

        AudioAttachment attachment = (AudioAttachment) msg.getMsgAttachment();
        String url = attachment.getUrl();
        addDisposable(AudioTextHelper.INSTANCE.convert(url).subscribe(rsp -> {
             onAudioConvertTextSuccess(msg, index, rsp);
        }, (ex) -> {
             onAudioConvertTextError(msg, index, ex);
        }, () -> {
             onAudioConvertTextComplete(msg, index);
        }));
    }

    /**
     * Linear lookup by id that returns -1 when absent. The index excludes adapter headers, so view
     * positions need getHeaderCount added.
     */
    public int getItemIndex(String itemId) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (TextUtils.equals(getAdapter().getItem(i).getMessageId(), itemId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view-type maps are built before the base adapter is created.
     */
    @Override
    public RecyclerArrayAdapter<IMMessage> createDataAdapter() {
        initViewHolderType();
        return super.createDataAdapter();
    }

    public void delAllRecall() {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(chatInfo.getConversionId())) {
            return;
        }

        // The progress dialog stays up until doAllRecall or the failure path dismisses it.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.withdraw_ing));
        AbsModel.getInstance(ChatModel.class).allRecall(chatInfo, new BaseCallback<ConversationCommonData.AllRecallRsp>() {
            @Override
            public void onSucc(ConversationCommonData.AllRecallRsp rsp) {
                doAllRecall();
            }

            @Override
            public void onFaild(String arg) {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.withdraw_err));
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    public Meeting getMeeting() {
        return MeetingHelper.INSTANCE.getBySessionId(chatInfo.getConversionId());
    }

    @Override
    public void callback(@NonNull Message message) {
        // Decoded link previews are applied 200 ms later on the list's thread.
        getView().getListView().postDelayed(() -> updateHtmlMessage(message), 200L);
    }
    /**
     * Tests direction 1, so it is true while the list can still scroll down, that is, when it is
     * not at the bottom.
     */
    public boolean canScrollUp() {
        return getView().getListView().getRecyclerView().canScrollVertically(1);
    }

    /**
     * Sets the transfer attachment status to 1, redraws the row and saves the message.
     */
    public void changeMessageStatusForTransfer(IMMessage msg) {
        int index = getItemIndex(msg.getMessageId());

        TransferAccountAttachment attachment = (TransferAccountAttachment) msg.getMsgAttachment();
        attachment.setStatus(1);
        msg.setMsgAttachment(attachment);
        getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(msg).subscribe();
    }

    /**
     * Deletes every stored message of the conversation, tells conversation observers and clears
     * the list; a conversation without an id reports failure right away.
     */
    public void delMsgs() {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.del_ing));
        if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
            AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(chatInfo.getConversionId()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(getChatInfo().getConversionId());
                    if (getView() != null) {
                        delAllUIMsg();
                        getView().getExpansion().dismissProgressDialog();
                        Utils.toast(getView().getString(R.string.del_ok));
                    }
                }
            }, ( ex) -> {
                 onDelMsgsError(ex);
            });
        } else if (getView() != null) {
            getView().getExpansion().dismissProgressDialog();
            Utils.toast(getView().getString(R.string.del_err));
        }
    }

    /**
     * Clears the list but adds a fresh encryption tip back when the first item was one, so an
     * encrypted chat keeps its notice.
     */
    public void delAllUIMsg() {
        final List<IMMessage> imMessages = getAdapter().getAllData();
        boolean lastIsTips = false;
        if (null != imMessages && imMessages.size() > 0 && imMessages.get(0).getMsgType() == MsgType.tip && imMessages.get(0).getContent().startsWith(MessageBuilder.prefix)) {
            lastIsTips = true;
        }
        getAdapter().clear();
        if (lastIsTips) {
            String tipsStr = getView().getResources().getString(R.string.tip_encrype);
            IMMessage localIM = MessageBuilder.createTipsMessage(MessageBuilder.prefix + tipsStr);
            localIM.setTime(0L);
            getAdapter().add(localIM);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes each selected item locally and from the store and strips its quote from replies. For
     * private letters it then asks the server to delete the ids, ignoring the reply. Messages
     * without an id are removed locally but not sent.
     */
    public void deleteLocalMessage(List<IMMessage> msgList) {
        List<String> msgIDList = new ArrayList<>();
        for (IMMessage msg : msgList) {
            if (!TextUtils.isEmpty(msg.getMessageId())) {
                msgIDList.add(msg.getMessageId());
            }
            getAdapter().remove(msg);
            VTUIHelper.getInstance().delOneMsg(msg);
            findReplyMsgAndNotify(msg, true);
        }

        setReplyNum();

        getView().closeMultiSelect();

        if (isPrivateMsg()) {
            AbsModel.getInstance(ChatModel.class).deleteMessage(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, msgIDList, new BaseCallback<Conversation.DeleteMessageRsp>() {
                @Override
                public void onSucc(Conversation.DeleteMessageRsp rsp) {
                }

                @Override
                public void onFaild(String msg) {
                }
            });
        }
    }

    public void deleteMessage(IMMessage msg) {
        getAdapter().remove(msg);
        VTUIHelper.getInstance().delOneMsg(msg);
        findReplyMsgAndNotify(msg, true);

        setReplyNum();

        if (isPrivateMsg()) {
            if (TextUtils.isEmpty(msg.getMessageId())) {
                return;
            }

            List<String> msgIDList = new ArrayList<>();
            msgIDList.add(msg.getMessageId());
            AbsModel.getInstance(ChatModel.class).deleteMessage(chatInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, msgIDList, new BaseCallback<Conversation.DeleteMessageRsp>() {
                @Override
                public void onSucc(Conversation.DeleteMessageRsp rsp) {
                }

                @Override
                public void onFaild(String msg) {
                }
            });
        }
    }

    public static void bindDisposable(MessagePresenter messagePresenter, Disposable disposable) {
        messagePresenter.addDisposable(disposable);
    }

    public static void playAudioUrl(MessagePresenter messagePresenter, String token, String url, String inUrl) {
        messagePresenter.playByUrl(token, url, inUrl);
    }

    public static void requestPayGas(MessagePresenter presenter, long id, String payId, CommonCallback<Boolean> callback) {
        presenter.payGas(id, payId, callback);
    }

    public static void storeMessages(MessagePresenter presenter, List<IMMessage> msgList, boolean isFullReload, List<ChatMessage.PushMessage> pushMessageList, boolean isOneTime) {
        presenter.saveMessages(msgList, isFullReload, pushMessageList, isOneTime);
    }

    public static void attachDisposable(MessagePresenter presenter, Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    public static void storeVoice(MessagePresenter presenter, IMMessage msg, String voicePath) {
        presenter.saveVoiceToMsg(msg, voicePath);
    }

    /**
     * Starts at -1; the first full page sets it to that page's oldest sequence.
     */


    // Messages received while paused; the last one is acknowledged on resume
    public void getNetRoomList() {
        // Does nothing outside a space or before the room adapter exists.
        if (getView() == null || getView().getRoomAdapter() == null || TextUtils.isEmpty(chatInfo.getSpaceId())) {
            return;
        }
        List<ChatInfo> chatInfoList = getView().getRoomAdapter().getData();

        long lastUpdate = 0;
        // Asks for changes since the first listed room's update time. With one room or none, the
        // time stays 0, so every room is fetched.
        if (chatInfoList != null && chatInfoList.size() > 1) {
            lastUpdate = chatInfoList.get(0).getLastUpdateTimestamp();
        }
        AbsModel.getInstance(ChatModel.class).getRoomList(lastUpdate, chatInfo.getSpaceId(), new BaseCallback<ConversationCommonData.ListRsp>() {
            @Override
            public void onSucc(ConversationCommonData.ListRsp m) {
                MessagePresenter.bindDisposable(MessagePresenter.this, AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(m.getListList(), false).subscribe(new Consumer<Boolean>() {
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
        // Fetches packet details, shows the sender data and decides between the detail screen and
        // the open dialog.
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
                MessagePresenter.accessInitredpaperInfo(MessagePresenter.this, message, mRedpaperInfo);
                getView().getExpansion().dismissProgressDialog();
                // A packet the user sent in a non-group chat, or one that is finished, received or
                // unclaimable, updates the message and goes straight to details. Otherwise the
                // open dialog appears with this presenter as its listener.
                if (TextUtils.equals(mRedpaperInfo.getSender(), VtUserCache.getInstance().getIdentifier()) && !isGroup() || mRedpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED_COMPLETE.getValue() ||
                        mRedpaperInfo.getStatus() == RedpaperStatus.LM_CAN_NOT_RECEIVED.getValue() || mRedpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED.getValue()) {
                    MessagePresenter.accessChangeMessageStatusForRedpaper(MessagePresenter.this, message, mRedpaperInfo);
                    RedpaperDetailActivity.startRedpaperDetailActivity(MessagePresenter.presenterActivity(MessagePresenter.this), mRedpaperInfo);
                } else {
                    RedpaperManager.getInstance()
                            .openRedPaper(MessagePresenter.presenterActivity(MessagePresenter.this), message, RedpaperStatus.statusOfValue(mRedpaperInfo.getStatus()).name());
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
        // The argument counts items to treat as visible beyond the last visible one; with 0 it is
        // true when the last item is on screen.
        return lastVisiblePisition + firstVisiblePosition >= getAdapter().getCount() - 1;
    }

    /**
     * The type tests compare chatInfo's numeric type with ConversationType values, so at most one
     * of them holds for a chat.
     */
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

    /**
     * Offered only for outgoing, non-blog messages in private chats.
     */
    public boolean isShowDelAll(IMMessage message) {
        return isPrivate() && message != null && message.getMsgDirect() == MsgDirect.Out && message.getMsgType() != MsgType.blog;
    }

    public boolean isSystem() {
        return chatInfo.getType() == ConversationType.SYSTEM.getValue();
    }

    public boolean isSystemNotice() {
        return ConvsersationUtil.isSystemNotice(chatInfo.getConversionId());
    }

    /**
     * Joins a group from a card invite. On success the conversation is saved locally, the invite
     * message is removed and the current activity opens the group.
     */
    public void joinGroup(final IMMessage message, final String groupId, String inviter) {
        GroupMannager.getInstance().joinGroup(groupId, inviter, Common.JoinType.CARD, new BaseCallback<Conversation.JoinGroupConversationRsp>() {
            @Override
            public void onFaild(String e) {
                super.onFaild(e);
                // Shows the generic error only when the failure carries no message.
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
                MessagePresenter.hidePresenterDialog(MessagePresenter.this);
            }

            @Override
            public void onSucc(Conversation.JoinGroupConversationRsp m) {
                ConversationCommonData.SpaceInfo spaceInfo = m.getSpaceInfo();
                List<ConversationCommonData.Info> conversationInfoList = new ArrayList<>();
                conversationInfoList.add(m.getConversationInfo());
                conversationInfoList.addAll(m.getNotChatConversationInfoList());

                // Saves the space, then its chat and non-chat rooms, then updates the space invite
                // messages with true, before switching the main screen to the space.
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
        ChatUtils.setCurrentChatingId(chatInfo.getConversionId());
        // Marks this conversation as the one being viewed. It then loads the reply list on reply
        // screens, the page just below the anchor on first open, or otherwise the page older than
        // lastSequence.
        if (isReply()) {
            AbsModel.getInstance(MessageModel.class).getMessagesReplyListByQuoteMessageID(sessionId, replyMessageId).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    initLocalMsg(refresh, m);
                }
            });
        } else if (anchorSequence != -1 && !refresh) {
            // An anchored jump reads from just below the anchor, e.g. anchorSequence 120 loads
            // from 119; lastSequence stays -1 until the page arrives. This branch is skipped on
            // refresh or when anchorSequence is -1.
            AbsModel.getInstance(MessageModel.class).getMessagesByConversionIdWithSearch(sessionId, anchorSequence - 1).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    if (getMessagesPrivateLetter(m, refresh) || MessagePresenter.accessQueryRemoteGroupMessages(MessagePresenter.this, m, refresh)) {
                        return;
                    }
                    initLocalMsg(refresh, m);
                }
            });
        } else {
            // When lastSequence is -1, this loads the latest page; each later refresh asks for the
            // page below the cursor.
            AbsModel.getInstance(MessageModel.class).getMessagesByConversionId(sessionId, lastSequence).subscribe(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> m) throws Exception {
                    LogUtil.d("loadLocalMsg---else---else");
                    LogUtil.d("" + m.size());
                    if (getMessagesPrivateLetter(m, refresh) || MessagePresenter.accessQueryRemoteGroupMessages(MessagePresenter.this, m, refresh)) {
                        return;
                    } else {
                        initLocalMsg(refresh, m);
                    }
                }
            });
        }
    }

    public void loadMsg(IMMessage message, boolean isRefresh) {
        if (getAdapter().getAllData().contains(message)) {
            // The message is already loaded: locate it and focus it
            addDisposable(Observable.<Integer>create(emitter -> findMessagePosition(message, emitter))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> onMessagePositionFound(integer)));
        } else {
            // Not listed yet: the range between the target's sequence and the oldest loaded
            // sequence is fetched and prepended.
            addDisposable(AbsModel.getInstance(MessageModel.class).findReplyMessage(chatInfo.getConversionId(), message.getSequence(), lastSequence).subscribe(list -> {
                onLoadMsgResult(isRefresh, list);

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

    /**
     * Detaches every observer and releases the screenshot listener, sensor listener and wake lock.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            screenShotListenManager = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        sensor = null;
    }

    @Override
    public void onDestroyView() {
        // Reusable views skip the base teardown so that they can be shown again.
        if (!getView().isReusable())
            super.onDestroyView();
        HTMLDecoder.INSTANCE.removeListener(this);
        // The shared time helper and current-chat marker are released only while this chat is
        // still the current one, so a newer chat's marker stays.
        if (TextUtils.equals(chatInfo.getConversionId(), ChatUtils.getCurrentChatingId())) {
            TimeDisplayHelper.release();
            ChatUtils.setCurrentChatingId(null);
        }
    }

    @Override
    public void onGrab(final IMMessage message) {
        // Claims the packet. A failure resets the dialog's state; a success is applied 1 s later
        // on the main thread.
        RedpaperAttachment messageAttachment = (RedpaperAttachment) message.getMsgAttachment();
        RedpaperHelper.getInstance().receiveRedpaper(messageAttachment.getId(), new RedpaperHelper.RedpaperOpenListener() {
            @Override
            public void onFail() {
                RedpaperManager.getInstance().changeRedpaperStatus(null);
            }

            @Override
            public void onSuccess(final RedpaperInfo redpaperInfo) {
                AppUtil.doOnMainThreadDelay(() -> {
                    MessagePresenter.this.redpaperInfo = redpaperInfo;
                    MessagePresenter.accessInitredpaperInfo(MessagePresenter.this, message, redpaperInfo);
                    MessagePresenter.accessChangeMessageStatusForRedpaper(MessagePresenter.this, message, redpaperInfo);
                    // An expired, failed or fully claimed packet changes the dialog state; any
                    // other result opens the details and closes the dialog.
                    if (redpaperInfo.getStatus() == RedpaperStatus.LM_EXPIRED.getValue() || redpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVE_FAILED.getValue() ||
                            redpaperInfo.getStatus() == RedpaperStatus.LM_RECEIVED_COMPLETE.getValue()) {
                        RedpaperManager.getInstance().changeRedpaperStatus(RedpaperStatus.statusOfValue(redpaperInfo.getStatus()).name());
                    } else {
                        if (getView() != null) {
                            RedpaperDetailActivity.startRedpaperDetailActivity(MessagePresenter.presenterActivity(MessagePresenter.this), redpaperInfo);
                        }
                        RedpaperManager.getInstance().close();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Older pages come in through pull-to-refresh, so load-more is finished at once.
        getView().getListView().getSwipeToRefresh().finishLoadMore(0);
        getView().getListView().halfMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // For chats outside spaces, leaving resets the unread count and sets the launcher badge to
        // 0.
        if (chatInfo != null && TextUtils.isEmpty(chatInfo.getSpaceId()) && !TextUtils.isEmpty(chatInfo.getConversionId())) {
            addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(chatInfo.getConversionId()));
            BadgeNumberManager.from(getActivity()).setBadgeNumber(0);
        }
    }

    @Override
    public void onRedpaperDetail(IMMessage message) {
        initredpaperInfo(message, redpaperInfo);
        RedpaperDetailActivity.startRedpaperDetailActivity(getActivity(), redpaperInfo);
        RedpaperManager.getInstance().close();
    }

    /**
     * Pull-to-refresh loads the next older page; without a chat it only stops the spinner.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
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
        // Acknowledges only the newest message that arrived while paused, then forgets the rest.
        if (isPause) {
            if (outLineMessages.size() > 0) {
                sendReadAck(outLineMessages.get(outLineMessages.size() - 1));
                outLineMessages.clear();
            }
        }
        isPause = false;
        // Starts the 2.5-second window in which screenshots are ignored.
        resumeTime = System.currentTimeMillis();
    }





    /**
     * Creates a claim record, then pays gas on chain with its claim id. The callback must be
     * non-null, because the failure path calls it directly.
     */
    public void openRedPacket(String redPacketId, CommonCallback<Boolean> callback) {
        AbsModel.getInstance(RedPacketModel.class).openRedPacket(redPacketId, new BaseCallback<BlockchainLuckMoney.SetClaimRecordRsp>() {
            @Override
            public void onSucc(BlockchainLuckMoney.SetClaimRecordRsp rsp) {
                requestPayGas(MessagePresenter.this, rsp.getClaimId(), redPacketId, callback);
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void queryRedPacketState(String redPacketId, SimpleCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp> callback) {
        AbsModel.getInstance(RedPacketModel.class).getLuckMoneyClaim(redPacketId,new BaseCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp>() {
            @Override
            public void onSucc(BlockchainLuckMoney.GetLuckMoneyClaimRsp rsp) {
                callback.onSuccess(rsp);
            }
        });
    }
    /**
     * Switches to another conversation in place. It clears the paging cursor, the anchor, the
     * reply state and the duplicate set, so the new chat's messages are not taken for already
     * listed ones.
     */
    public void resetChatInfo(ChatInfo info) {
        chatInfo = info;
        lastSequence = -1L;
        anchorSequence = -1L;
        replyMessageId = "";
        replyMessage = null;
        idSet.clear();
    }

    /**
     * 滑动到第一条新消息
     */
    public void scrollToFirstNewsMessagePosition() {

        LogUtil.d(TAG, "scrollToFirstNewsMessagePosition");
        if(getView() == null){
            return;
        }
        // The first buffered message gives the position; when it is no longer listed, the tip
        // stays visible.
        if (newMessagesList.size() > 0) {
            IMMessage firstMessage = newMessagesList.get(0);
            int fistPosition = getAdapter().getPosition(firstMessage);
            LogUtil.d(TAG, "scrollToFirstNewsMessagePosition fistPosition :" + fistPosition);
            if (fistPosition != -1) {
                scrollToPositon(fistPosition);
                getView().showMsgTips(false, false);
            }
        }

    }


    public void setWithDrawing(IMMessage item) {
        AbsModel.getInstance(ChatModel.class).setWithDrawing(item, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                if (TextUtils.isEmpty(msg) && getView() != null) {
                    Utils.toast(getView().getString(R.string.withdraw_fail));
                }
            }

            @Override
            public void onSucc(Common.Rsp rsp) {
                // On success the item is marked withdrawing by the current user and saved;
                // failures without a message show a generic toast.
                item.setMsgStatus(MsgStatus.withdrawing);  //消息状态改为正在撤回
                item.setOperator(VtUserCache.getInstance().getIdentifier()); //设置为当前用户撤回
                AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(item).subscribe(); //更新数据库
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    public void setWithDrawingSuccess(IMMessage msg) {
        // When the opened message of a reply screen is recalled, the header shows its withdrawn
        // copy.
        if (isReply() && replyMessageId.equals(msg.getMessageId())) {
            replyMessage = msg;
            getView().upDateReplyHeaderView();
        }
        int position = getItemIndex(msg.getMessageId());
        if (position != -1) {
            IMMessage item = getAdapter().getItem(position);
            item.setMsgStatus(msg.getMsgStatus());
            item.setOperator(msg.getOperator());
            getAdapter().notifyItemUpdate(position);
            findReplyMsgAndNotify(msg, false);
            setReplyNum();
        }

    }

    /**
     * On reply screens a change to the opened message's count refreshes the shown size; elsewhere
     * the listed item takes the new count.
     */
    public void setReplyNumModfy(IMMessage msg) {
        if (isReply()) {
            if (replyMessageId.equals(msg.getMessageId())) {
                setReplyNum();
            }
        } else {
            int position = getItemIndex(msg.getMessageId());
            if (position != -1) {
                getAdapter().getItem(position).setReplyNum(msg.getReplyNum());
                getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
            }
        }
    }

    public void phoneBindWallet(String walletAddress,IMMessage message,String myId,String agreeId) {

        // Binds the wallet and on success joins the group the message invites to. Code 15001
        // removes the wallet session.
        AbsModel.getInstance(UserModel.class).phoneUserBindWallet(walletAddress, new BaseCallback<User.SetWalletAddressRsp>() {
            @Override
            public void onCodeFailed(int code, String msg) {
                super.onCodeFailed(code, msg);
                if (code == 15001){
                    if (getView() != null){
                        WCHelper.INSTANCE.removeSession(walletAddress);
                    }

                }
            }

            @Override
            public void onSucc(User.SetWalletAddressRsp rsp) {
                VtUserCache.getInstance().addWcAddress(walletAddress);
                VTUIHelper.getInstance().getMyInfoChangeObservable().notifyMyInfoChangeToObserver(true);
                joinGroup(message,myId,agreeId);
            }
        });
    }

    /**
     * Plays an AI message's voice from the first source available: the attachment's local file,
     * its url, a cached .pcm file in the download folder, and finally a voice cloned from the
     * message text.
     */
    public void playAiVoice(IMMessage message) {
        String conversionId = message.getConversationId();
        String msgId = message.getMessageId();

        // The current voice record serves as a guard against repeated taps: the same message while
        // preparing or playing is ignored.
        PlayVoice old = DataHelper.getPlayVoice();

        //防止快速重复操作
        if (TextUtils.equals(old.getMsgId(), msgId) && old.getState() != PlayState.None){
            LogUtil.e(TAG,"playAiVoice --> playVoice:" + old);
            return;
        }

        // Any earlier playback and wait timer are stopped before a new source is chosen.
        AudioTrackUtil.release();
        MediaPlayerUtil.release();
        AiHelper.removeWaitVoiceTimer();

        // Outgoing audio plays at 16 kHz and incoming audio at 24 kHz.
        int rate = (message.getMsgDirect() == MsgDirect.Out) ? 16000 : 24000;

        EventBusUtil.post("voice_play_msg",conversionId);

        MsgAttachment attachment = message.getMsgAttachment();
        // An attachment missing from memory is rebuilt from its stored JSON and cached on the
        // message.
        if(attachment == null && !TextUtils.isEmpty(message.getAttachContent())) {
            attachment = GsonUtil.toBean(message.getAttachContent(), AudioAttachment.class);
            message.setMsgAttachment(attachment);
        }
        if(attachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment)attachment;
            String path = audioAttachment.getPath();
            if(path == null)
                path = "";
            File audioFile = new File(path);
            //本地存在
            if (audioFile.exists() && audioFile.length() > 0) {

                // A non-empty local file plays at once and posts the 100 % ready state.
                DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId, AppUtil.getTimeForMM(),PlayState.Playing));

                AudioTrackUtil.play(msgId,path,rate);

                EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});
                return;
            }

            //通过 url 播放
            String url = audioAttachment.getUrl();
            // A url plays through playByUrl, which downloads first and still checks that the voice
            // is current.
            if(!TextUtils.isEmpty(url)) {

                DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId,AppUtil.getTimeForMM(),PlayState.Playing));

                playByUrl(conversionId,msgId,url);

                EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});
                return;
            }
        }

        // Falls back to a cached PCM file named after the message id in the download folder.
        File audioFile = new File(AppConfig.getDownloadPath(), msgId + ".pcm");

        //本地存在
        if (audioFile.exists() && audioFile.length() > 0) {

            DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId, AppUtil.getTimeForMM(),PlayState.Playing));

            AudioTrackUtil.play(msgId, audioFile.getAbsolutePath(), rate);

            EventBusUtil.post("ai_voice_download", new Serializable[]{msgId, 100, 1});


            return;
        }

        //wait
        AiHelper.addWaitVoiceTimer(conversionId,msgId);

        // Until the cloned voice arrives, the record holds the Prepare state and a wait timer
        // runs.
        DataHelper.setPlayVoice(new PlayVoice(conversionId,msgId,AppUtil.getTimeForMM(),PlayState.Prepare));

        //克隆声音，调用语音生成接口
        String msg = message.getContent();

        // Uses the translated text when translation finished (state 2) and is non-empty; the text
        // is then stripped of formatting.
        if (message.getTranslateState() == 2 && !TextUtils.isEmpty(message.getTranslateContent())){
            msg = message.getTranslateContent();
        }

        msg = ChatUtils.convertToNormalText(msg);

        AbsModel.getInstance(AiChatModel.class).cloneAiVoice(chatInfo.getAiBodyId(), msg, new BaseCallback<AiBodyOuterClass.VoiceCloneRsp>() {

            @Override
            public void onSucc(AiBodyOuterClass.VoiceCloneRsp resp) {
                String url = resp.getVoiceUrl();
                if (!TextUtils.isEmpty(url)) {

                    // The url is saved onto the message, then played if this voice is still the
                    // current one.
                    storeVoice(MessagePresenter.this, message, url);

                    playAudioUrl(MessagePresenter.this, conversionId, msgId, url);
                }
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                if (code == 50002) { //声音生成失败，提示
                    Utils.toast(R.string.audio_generate_fail);
                } else if (code == 11009) {
                    if (getView()!=null){
                        getView().showApplyDialog();
                    }
                } else {
                    super.onCodeFailed(code, msg);
                }
                //wait失败，播放结束
                if (isVoicePlayingById(msgId)){
                    // A failed clone clears the voice only if it is still this one, then asks
                    // listeners to redraw.
                    DataHelper.clearPlayVoice();
                }
                //刷新消息列表
                EventBusUtil.post("refresh_msg_list");
            }

        });
    }

    public void queryMeeting() {

        // Syncs the local meeting with the server's: it creates one when the server has it, adds
        // new members, drops members the server no longer lists unless still being called, and
        // removes a local meeting the server does not have.
        String conversationId = chatInfo.getConversionId();

        MeetingModel.INSTANCE.queryMeeting(chatInfo.getConversionId(), new BaseCallback<VideoChatOuterClass.QueryRoomReply>() {
            @Override
            public void onSucc(VideoChatOuterClass.QueryRoomReply rsp) {
                LogUtil.d("meeting:" + GsonUtil.toJson(rsp));
                boolean changed = false;
                Meeting meeting = getMeeting();

                if(rsp.getExisted()) {
                    if(meeting == null) {
                        meeting = new Meeting(rsp.getRoomId(),conversationId);
                        MeetingHelper.INSTANCE.add(meeting);
                    }

                    meeting.setInviting(rsp.getInviting());
                    meeting.setJoined(rsp.getJoined());

                    Set<String> set = new HashSet<>();
                    for (VideoChatOuterClass.MemberInfo memberInfo:rsp.getMembersList()) {
                        String uid = memberInfo.getIdentifier();
                        set.add(uid);
                        // Members already known locally are left as they are; only new ones are
                        // added.
                        if(!meeting.contains(uid)) {
                            CallMember callMember = new CallMember(uid);
                            callMember.setUrl(memberInfo.getAvatar());
                            callMember.setName(memberInfo.getName());
                            meeting.addMember(callMember);
                            changed = true;
                        }
                    }
                    //有成员退出会议
                    if(meeting.allSize() > rsp.getMembersList().size()) {
                        // Runs only when the local meeting has more members than the server, for
                        // example 5 against 3, removing the absent members that are not still
                        // being called.
                        for (CallMember callMember : meeting.getAllMembers()) {
                            String uid = callMember.getId();
                            if (set.contains(uid))
                                continue;
                            if (callMember.isCalling())
                                continue;
                            meeting.removeMember(uid);
                            changed = true;
                        }
                    }

                } else if(meeting !=null) { //不存在会议，若有旧数据，删除
                    MeetingHelper.INSTANCE.remove(meeting.getId());
                    changed = true;
                }
                if(getView()!=null)
                    getView().refreshMeetingState();

                // Members are told to update only when something was added or removed.
                if(changed)
                    EventBus.getDefault().post(new UpdateMembers(meeting.getId()));
            }
        });
    }


    /**
     * A message held back for wallet verification is sent once the wallet is verified.
     */
    public void updateVerify(IMMessage msg, boolean verified) {
        // A message held for verification is sent once, without resend handling; an unverified one
        // is dropped.
        if (verified) {
            sendMsg(msg, false);
        }
    }

    /**
     * Robot chats fetch their AI conversation before sending; every other chat sends directly.
     */
    public void sendMsg(IMMessage msg,boolean resend) {
        if(isRobotMsg())
            sendRobotMessage(msg,resend);
        else
            sendNormalMsg(msg,resend);
    }

    public void setChatInfo(ChatInfo chatInfo){
        this.chatInfo = chatInfo;
    }

    /**
     * 移除等待中的 AI 消息（以会话 id 作为消息 id）
     */
    public void removeAiWaitMsg() {
        // Also takes the id out of idSet, so that a later placeholder with the same id can be
        // listed again.
        String conversionId = chatInfo.getConversionId();
        int position = getItemIndex(conversionId);
        if (position >= 0) {
            idSet.remove(conversionId);
            getAdapter().remove(position);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // While a message plays and no headset is in, a reading at the sensor's maximum range
        // turns the screen on and routes audio to the speaker; a closer reading turns the screen
        // off and uses the earpiece.
        AudioManager audioManager = ServiceUtil.getAudioManager(App.getContext());
        if (audioManager == null) {
            return;
        }

        if (ServiceUtil.hasHeadset(audioManager) || sensor == null) {
            return;
        }
        LogUtil.i(TAG, "onSensorChanged: "+MessageAudioControl.getInstance().isPlaying()+" event.values[0]: "+sensorEvent.values[0]);
        if (MessageAudioControl.getInstance().isPlaying()) {
            if (sensorEvent.values[0] >= sensor.getMaximumRange()) {
                setScreenOn();
                //修改播放设备，外放
                MessageAudioControl.getInstance().updateAudioStreamType(AudioManager.STREAM_MUSIC);
                LogUtil.i(TAG, "onSensorChanged: 外放");
            } else {
                setScreenOff();
                //修改播放设备，听筒
                MessageAudioControl.getInstance().updateAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                LogUtil.i(TAG, "onSensorChanged: 听筒");
            }

        }
    }

    public void showAitActivity(){
        if (isGroup()){
            GroupAitActivity.startActivity(getActivity(),chatInfo.getConversionId());
        }
    }

    public void queryUser(String uid, SimpleCallback<User.UserInfoRsp> userCallback) {
        AbsModel.getInstance(UserModel.class).getUserInfoById(uid,new BaseCallback<User.UserInfoRsp>(){
            @Override
            public void onSucc(User.UserInfoRsp rsp) {
                if (userCallback != null){
                    userCallback.onSuccess(rsp);
                }
            }
        });
    }

    public void setAnonymous(boolean isPublic,String conversionId) {
        getView().getExpansion().shouldDelay(0).showProgressDialog("");
        AbsModel.getInstance(ChatModel.class).setAnonymous(conversionId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, isPublic, new BaseCallback<Conversation.SetAnonymousRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null && getView().getExpansion() != null){
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onSucc(Conversation.SetAnonymousRsp rsp) {
                VTUIHelper.getInstance().notifyAnonymousChange(conversionId,isPublic);
                if (getView() != null && getView().getExpansion() != null){
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });

    }

    public void querySpaceAndRoom(SimpleCallback<SpaceData> onsuccess) {
        final String spaceId = getChatInfo().getSpaceId();
        addDisposable(AbsModel.getInstance(SpaceModel.class).querySpaceAndAllRoom(spaceId).subscribe(spaceData -> {
            if (onsuccess != null) {
                onsuccess.onSuccess(spaceData);
            }
        }));
    }

    public void querySpaceRoomList(SimpleCallback<List<ChatInfo>> onsuccess) {
        final String spaceId = getChatInfo().getSpaceId();
        // Does nothing outside a space.
        if (TextUtils.isEmpty(spaceId)) return;
        addDisposable(AbsModel.getInstance(SpaceModel.class).getRoomList(spaceId).subscribe(cs->{
            if (onsuccess != null) {
                onsuccess.onSuccess(cs);
            }
        }));
    }

    public void quitSpace(String spaceId,boolean isOwned) {
        if (getView() != null && getView().getExpansion() != null) {
            getView().getExpansion().shouldDelay(0).showProgressDialog("");
        }
        addDisposable(AbsModel.getInstance(SpaceModel.class).quitSpace(spaceId,isOwned).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (getView() != null && getView().getExpansion() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }

                if (aBoolean) {
                    Utils.toast(R.string.favorite_delete_success);
                    EventBusUtil.post("delete_space",spaceId);
                }
            }
        }, throwable -> {
            if (getView() != null && getView().getExpansion() != null) {
                getView().getExpansion().dismissProgressDialog();
            }
            throwable.printStackTrace();
        }));

    }


    public void refreshGroupInfo(String conversionId) {
        GroupMannager.getInstance().getGroupInfo(conversionId, new BaseCallback<ChatInfo>() {
            @Override
            public void onSucc(ChatInfo rsp) {
                LogUtil.i("refreshGroupInfo");
                querySpaceRoomList(null);
            }
        });
    }
    public void refreshSpace(String id){
        addDisposable(AbsModel.getInstance(SpaceModel.class).querySpace(id).subscribe(spaceInfoRealm -> {
        }));
    }




    /**
     * 开启一个新的ai会话
     */
    public void startNewAiSession() {
        // Refuses when the last stored message is already a new-topic marker, so two markers never
        // follow each other.
        var conversationId = chatInfo.getConversionId();
        var lastMsg = AbsModel.getInstance(MessageModel.class).getLastMessages(conversationId);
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
                // After the server reset, a tip marked NewAiTopic is created and the session start
                // time recorded; the tip is appended once it has been saved.
                var imMessage = MessageHandler.addMsgTipsToLocal(conversationId, App.getContext().getString(R.string.chat_new_session), 0, 0, false);
                imMessage.setMatchType(MatchType.NewAiTopic);
                imMessage.setConversationType(ConversationType.ROBOT);
                DataHelper.setSessionFirstSee(conversationId, AppUtil.getTimeForMM());
                getAdapter().notifyDataSetChanged();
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
        // Stops local playback, the wait timer and all streams before the server call, so the
        // sound stops even if the request fails.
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

                // On success an AiRobotMsg for this conversation is passed to MsgManager.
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
        // Asks for the opposite of the current mode. On success chatInfo's state flips, the
        // conversation is republished, and the callback gets the new mode as true for AI.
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
        // Marks the message as translating, then sends one line per content piece, split on the
        // literal "32788".
        message.setTranslateState(1);
        getAdapter().update(message, position);
        var content = message.getContent();
        content = ChatUtils.parseFormatToTranslate(content);
        var translateSubstitute = new HashMap<String, String>();
        var needTranslateContent = new StringBuilder();
        var strings = content.split("32788");
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // 话题、@和表情用随机串占位，不参与翻译
            if (s.matches("#(\\{.*?\\})\u2005") || s.matches("(@.*?)\u2005") || !TextUtils.isEmpty(ChatUtils.sXhsEmoticonHashMap.get(s))) {
                // Each such piece is stored under a random key and the key is sent in its place;
                // onTranslateResult puts the piece back.
                var key = makeRandomStr();
                translateSubstitute.put(key, s);
                needTranslateContent.append(key).append("\n");
            } else {
                needTranslateContent.append(s).append("\n");
            }
        }
        // Result and error both end in onTranslateResult or onTranslateError, which set the final
        // state.
        addDisposable(TranslateHelper.INSTANCE.translate(needTranslateContent.toString(), toLanguage).subscribe(
                response -> onTranslateResult(message, translateSubstitute, position, response),
                throwable -> onTranslateError(message, position, throwable)));

    }


    /**
     * 更新AiBody
     */
    public void updateAiBody(SimpleCallback<ChatInfo> simpleCallback) {
        // Fetches the bot detail, stores it as realm data, refreshes chatInfo's AI body and
        // returns the updated ChatInfo.
        var aiChatModel = AbsModel.getInstance(AiChatModel.class);
        aiChatModel.getBotDetail(chatInfo.getAiBodyId(), new BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
            @Override
            public void onSucc(AiBodyOuterClass.GetBotDetailRsp response) {
                var aiBodyInfo = response.getAiBodyDetail();
                var realmObject = ModelExtKt.toAiBodyRealm(aiBodyInfo);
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
        // Items are scanned on an IO thread and each matching position is redrawn on the main
        // thread.
        addDisposable(Observable.<Integer>create(emitter -> findGroupNickNameItems(identifier, groupNickName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> onGroupNickNameItemFound(integer)));
    }

    public void updateRoomListUserNickName(final String identifier, final String groupNickName) {
        addDisposable(Observable.create(emitter -> updateRoomMemberNickName(identifier, groupNickName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    public void updateSort(String onlyKey, Map<String, Integer> uids) {
        // Saves the new room order on the server, then locally, then tells the view and posts
        // refresh_room_sort with onlyKey.
        getView().getExpansion().showProgressDialog("");
        var api = AbsModel.getInstance(SpaceModel.class);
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
        // Rooms in a space, and space join notices, are marked read and recorded as the selected
        // room before the base view setup.
        if (chatInfo != null
                && (!TextUtils.isEmpty(chatInfo.getSpaceId()) || ConvsersationUtil.isSpaceApplyJoinNotice(chatInfo.getConversionId()))) {
            addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(chatInfo.getConversionId()));
            changeSpaceSelectRoomId(chatInfo.getSpaceId(), chatInfo.getConversionId());
        }
        super.onCreateView(fragment);
        registerProximitySensorListener();
        HTMLDecoder.INSTANCE.addListener(this);
        // idSet and the time helper are reset before loadLocalMsg, which uses both.
        idSet.clear();
        TimeDisplayHelper.init(getAdapter());
        timeDisplayHelper = TimeDisplayHelper.getInstance();
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        // Reply screens load the quoted message from the store and turn pull-to-refresh off before
        // loading.
        if (isReply()) {  //回复消息从本地获取
            replyMessage = AbsModel.getInstance(MessageModel.class).getMessageById(replyMessageId);
            getView().setReplyMessage(replyMessage);
            getView().getListView().getSwipeToRefresh().setEnableRefresh(false);
        }
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(300);
        getView().getListView().setItemAnimator(defaultItemAnimator);
        // Starts the first page load; observers are registered only after that page has been
        // listed.
        loadLocalMsg(chatInfo.getConversionId(), false);


        // System and job-assistant chats hide the input. Other chats check the blacklist or
        // members, restore the draft and start screenshot detection.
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
                // Reaching the first item triggers an automatic refresh, which loads the next
                // older page.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    getView().getListView().getSwipeToRefresh().autoRefresh();
                }
            }
        });
        if (jobAssistantMsg != null) {
            getView().getListView().postDelayed(() -> sendJobAssistantGreeting(), 200);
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
                // Code 15001 removes the wallet session while the view exists.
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


    private void initLocalMsg(boolean anchor, boolean isForward, List<IMMessage> imMessages, boolean isReply) {
        // The single display step for a page: updates the time labels, drops ids that are already
        // listed, and marks sends and downloads that are no longer running as failed.
        timeDisplayHelper.refreshShowTimeItem(imMessages);
        List<IMMessage> items = new ArrayList<>(imMessages.size());
        for (IMMessage item : imMessages) {
            if (!isSame(item)) {
                items.add(item);
            }

            // An outgoing item still marked sending, but not being sent by VTHelper, is shown as
            // failed.
            if (item.getMsgDirect() == MsgDirect.Out &&
                    !VTHelper.getInstance().isSending(item) && item.getMsgStatus() == MsgStatus.sending) {
                item.setMsgStatus(MsgStatus.fail);
                item.setAttachStatus(AttachStatus.fail);
            }
            // An incoming item still transferring, but not being downloaded, is shown as failed.
            if (item.getMsgDirect() == MsgDirect.In &&
                    !AbsModel.getInstance(AttachmentManager.class).isDownloading(item) && item.getAttachStatus() == AttachStatus.transferring) {
                item.setAttachStatus(AttachStatus.fail);
                item.setMsgStatus(MsgStatus.fail);
            }
            // Sent messages with a burn timer resume their countdown, including duplicates that
            // were not added again.
            if (isSentMsg(item) && item.getBurnAfterRead() > 0) {
                MessageTimeManager.addMessage(item);
            }
        }

        if (getView() == null) {
            return;
        }

        // Reply screens show the size of the loaded page in their header.
        if (isReply()) {
            int size = items.size();
            getView().addHeader(size);
        }

        // Newer messages are appended and scrolled to; older pages are inserted at the top.
        if (isForward) {
            getAdapter().addAll(items);
            getView().scrollToBottom();
        } else {
            getAdapter().insertAll(items, 0);
        }
        // While the cursor is -1, each page scrolls to the bottom, registers observers and
        // acknowledges the last listed item.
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
        // A refresh stops the spinner. On first open with an anchor, the list scrolls to it, or to
        // index 0 when it is not listed.
        if (anchor) {
            getView().stopRefresh();
        } else {
            if (anchorSequence != -1) {
                int pos = getSearchPosition(anchorSequence);
                scrollToPositon(pos);
            }
        }

    }

    @Override
    public void onCreate(MessageFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // Reads a serialized ChatInfo, or a conversation id looked up through SessionManager. It
        // also reads the space, the anchor sequence (-1 by default), the quoted message id that
        // turns on reply mode, and an optional job assistant message.
        Bundle extras = getView().getArguments();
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

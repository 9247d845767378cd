package com.im.vt.ui.chat;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alex.voice.listener.OnDownloadListener;
import com.alex.voice.netWork.VoiceDownloadUtil;
import com.common.util.CommonCallback;
import com.common.util.GsonUtil;
import com.common.util.MediaPlayListener;
import com.common.util.MediaPlayerUtil;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.model.ChatModel;
import com.im.vt.model.DataHelper;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.Web3jHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.HTMLDecoder;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Presenter for the chat message list. Besides list paging it also receives red packet, proximity
 * sensor and HTML decoder callbacks.
 */
public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {
    private static final String TAG;

    // 聊天内容
    private ChatInfo chatInfo;
    private TimeDisplayHelper timeDisplayHelper;
    private Sensor sensor;
    private SensorManager sensorManager;
    private SpaceInfoRealm spaceInfo;

    public IMMessage replyMessage;
    public String replyMessageId;

    private Observer<IMMessage> messageStatusObserver;
    private Observer<IMMessage> messageUpdateObserver;
    private Observer<AttachmentProgress> attachmentProgressObserver;

    private Observer<List<IMMessage>> receiveMessageObsever;

    // 好友删除
    private Observer<String> contactRelationDel;

    // 好友添加
    private Observer<String> contactRelationAdd;

    public ConversationGroupObserver conversationGroupObserver;

    // 群信息修改
    public ConversationGroupObserver conversationGroupUpdateObserver;

    public ConversationContactObserver conversationContactObserver;

    public ContactObserver contactObserver;

    public ConversationObserver conversationObserver;

    // 删除消息
    public Observer<IMMessage> messageObserver;

    // 发送消息 状态修改
    private void onMessageStatusChange(IMMessage imMessage) {

        // A status of withdrawing reaching this handler means the withdraw went through. It is
        // handled on its own path, and the rest of the method is skipped.
        if (imMessage.getMsgStatus().getValue() == MsgStatus.withdrawing.getValue()) {//撤回成功
            setWithDrawingSuccess(imMessage);
            return;
        }

        // Forwarded and reply-sent messages arrive as new items rather than updates. Their status
        // is reset to sending and they are appended to the list, not matched by id.
        if (imMessage.getMsgStatus().getValue() == MsgStatus.forward.getValue() || imMessage.getMsgStatus().getValue() == MsgStatus.repleySend.getValue()) { //合并转发

            imMessage.setMsgStatus(MsgStatus.sending);
            getAdapter().add(imMessage);
            return;
        }
        // This status only carries a changed reply count for an existing message.
        if (imMessage.getMsgStatus().getValue() == MsgStatus.repleyNumChange.getValue()) {
            setReplyNumModfy(imMessage);
            return;
        }

        int index = getItemIndex(imMessage.getMessageId());
        LogUtil.d(TAG, " onMessageStatusChange  attachStatus() :" + imMessage.getAttachStatus() + ", getMessageId ：" + imMessage.getMessageId());

        // The message may not be in the loaded list. Only in-range positions are updated.
        if (index >= 0 && index < getAdapter().getCount()) {
            IMMessage msg = (IMMessage) getAdapter().getItem(index);
            // Once an item shows as withdrawn, later status updates never overwrite it.
            if (imMessage.getMsgStatus() != null && msg.getMsgStatus() != MsgStatus.withdrawing) {
                msg.setMsgStatus(imMessage.getMsgStatus());
            }
            // Null fields in the update leave the stored values as they are. A partial update
            // cannot clear the attachment or attach status.
            if (imMessage.getMsgAttachment() != null) {
                msg.setMsgAttachment(imMessage.getMsgAttachment());
            }
            if (imMessage.getAttachStatus() != null) {
                msg.setAttachStatus(imMessage.getAttachStatus());
            }
            msg.setUnReadCount(imMessage.getUnReadCount());
            // The refresh is posted to the list view, so it runs on the view's queue instead of
            // inside the observer call.
            getView().getListView().post(() -> updateStatusAt(index));
        }

        // A read receipt in a private chat marks every earlier outgoing message as read, not just
        // this one.
        if (imMessage.getConversationType() == ConversationType.PRIVATE && imMessage.getMsgStatus() == MsgStatus.read) {
            refreshMessageList();
        }
    }

    public Observer<DelMsgInfo> delMsgObserver;

    // 表情更新
    private Observer<EmoticonPackage> emoUpdateObserver;

    public static Activity activityOf(MessagePresenter presenter) {
        return presenter.getActivity();
    }

    /**
     * 领取红包后 更新红包领取状态
     *
     * @param redpaper 红包Id
     */
    private void payGas(long redpacketType, String redpaper, CommonCallback<Boolean> callback) {
        // On success, the claim is reported with the transaction hash. On error, it is reported
        // with an empty hash and no callback, and only when a callback was given.
        Web3jHelper.INSTANCE.openRedPacket(((AppCompatActivity) getActivity()), redpaper, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String txHash) {
                MessagePresenter.requestClaimUpdate(MessagePresenter.this, redpacketType, txHash, callback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {//红包打开失败
                    MessagePresenter.requestClaimUpdate(MessagePresenter.this, redpacketType, "", null);
                    callback.onError(errorCode, errorMsg);
                }
            }

        });
    }

    private void playByUrl(String cid, String serverId, String url) {
        // Every download callback checks again that serverId is still the voice marked as playing.
        // The user may pick another voice while the file downloads. The event payload is
        // {serverId, progress, state}: state 0 means downloading, -1 failed and 1 playback
        // started, e.g. {id, 100, 1} from onPrepared.
        if (!isPlayVoice(serverId)) return;
        VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtil.d(MessagePresenter.getLogTag(), "下载成功");
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
                MessagePresenter.playVoiceFile(cid, serverId, file);
            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.d(MessagePresenter.getLogTag(), "下载进度 progress:" + progress);
                if (MessagePresenter.isVoicePlayingById(serverId))
                    EventBusUtil.post("ai_voice_download", new Serializable[]{serverId, progress, 0});
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtil.e(MessagePresenter.getLogTag(), "下载异常", e);
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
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
        // Remote group history is fetched only when spaceInfo is set, the group is not the user's
        // own, and this is a group chat. A false return tells the caller nothing was queued.
        boolean isBuildPushMsg = spaceInfo != null;
        String conversationId = chatInfo.getConversionId();
        boolean mineGroup = GroupManager.isMyGroup(conversationId);
        if (!isBuildPushMsg || mineGroup || !isGroup()) return false;
        if (list != null) {
            initLocalMsg(scrollToPosition, list);
        }
        // Fetches the 30 most recent group messages. The empty cursor asks for the first page.
        AbsModel.getInstance(ChatModel.class).queryHistoryMessage(chatInfo.getConversionId(),
                ConversationCommonData.ChatType.CHAT_TYPE_GROUP, "", 30,
                new BaseCallback<GroupConversation.GetMessageListRsp>() {
                    @Override
                    public void onSucc(GroupConversation.GetMessageListRsp getMessageListRsp) {
                        String pushMessage = getMessageListRsp.getPushMessage();
                        // The push message is handled only if it is non-empty and parses as JSON.
                        // Anything else is just logged.
                        if (!TextUtils.isEmpty(pushMessage) && GsonUtil.isJson(pushMessage)) {
                            MessagePresenter.handleMsgFor(MessagePresenter.this, pushMessage, conversationId, list,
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
        // The playing state is stored before playback starts, so the completion callback can check
        // that this voice is still current.
        DataHelper.setPlayVoice(new PlayVoice(aid, serverId, AppUtil.getTimeForMM(), PlayState.Playing));
        MediaPlayerUtil.play(App.getContext(), file.getAbsolutePath(), new MediaPlayListener() {
            @Override
            public void onCompletion() {
                LogUtil.d(MessagePresenter.getLogTag(), "播放完成");
                if (!MessagePresenter.isVoicePlayingById(serverId)) return;
                DataHelper.clearPlayVoice();
                // An empty byte array with true marks the end of the voice stream for listeners.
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
        // Only outgoing messages in success or unread state become read. The header count turns a
        // data index into an adapter position.
        for (int i = allData.size() - 1; i >= 0; i--) {
            IMMessage m = (IMMessage) getAdapter().getItem(i);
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
     * The same flag registers or unregisters every observer. A call with false must follow a call
     * with true, or observers stay attached to the shared observables.
     */
    private void registerObservers(boolean register) {
        VTUIHelper.getInstance().getMsgObservable().registerMsgStatusObserver(messageStatusObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerMsgUpdateObserver(messageUpdateObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerAttachmentProgressObserver(attachmentProgressObserver, register);
        VTUIHelper.getInstance().getMsgObservable().registerReceiveMessageObserver(receiveMessageObsever, register);
        VTUIHelper.getInstance().getContactObservable().registerContactRelationDelObserver(contactRelationDel, register);
        VTUIHelper.getInstance().getContactObservable().registerContactRelationAddObserver(contactRelationAdd, register);
        // Both group observers go through the same registration method. Each one is added or
        // removed on its own.
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupUpdateObserver, register);//群信息修改

        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationContactObserver(conversationContactObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupObserver, register);

        VTUIHelper.getInstance().getMsgDelObservable().registerDelAllOrInMessageObserver(delMsgObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, register);
        VTUIHelper.getInstance().getMsgDelObservable().registerDelMessageObserver(messageObserver, register); //删除消息
        // One observer serves both emoticon removal and addition.
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonRemoveObserver(emoUpdateObserver, register);
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonAddObserver(emoUpdateObserver, register);

        VTUIHelper.getInstance().getBurnReadservable().registerAllRecallObserver(burnReadInfo, register); // 阅后即焚
    }


    /**
     * The presenter itself is the sensor listener. It keeps receiving proximity events until
     * unregisterListener is called with it.
     */
    private void registerProximitySensorListener() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static void hidePresenterDialog(MessagePresenter presenter) {
        presenter.hideDialog();
    }

    private void saveMessages(final List<IMMessage> messages, boolean isRefresh, List<ChatMessage.PushMessage> pushChatMessages, boolean isUpdateLast) {
        List<IMMessage> list = new ArrayList<>();
        // timeFlag is the time of the first message, or 0 when messages is null or empty.
        long timeFlag = messages == null || messages.isEmpty() ? 0 : messages.get(0).getTime();
        addDisposable(AbsModel.getInstance(MessageModel.class).saveMessages(pushChatMessages, isUpdateLast).subscribe(
                imMessages1 -> onMessagesSaved(timeFlag, list, isUpdateLast, isRefresh, imMessages1)));
    }


    /**
     * An existing attachment is reused and assumed to be an AudioAttachment. attachContent is
     * rewritten from the attachment so the stored JSON matches the new url and name.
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
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).doOnNext(aBoolean -> onVoiceMsgSaved(imMessage, aBoolean)).subscribe();
    }

    private void scrollToPositon(int position) {
        scrollToPositonWithOffset(position, 0);
    }

    private void scrollToPositonWithOffset(int position, int offset) {
        // A running fling is stopped first. Otherwise it would carry on after the jump to the
        // position.
        forceStopRecyclerViewScroll();
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    private void sendNormalMsg(IMMessage imMessage, boolean isForward) {
        //屏蔽群和个人
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.SendMsg)) return;

        List<JinBlock> jinBlocks = getView().getJinBlocks();
        if (!jinBlocks.isEmpty()) {
            String content = imMessage.getContent();
            if (chatInfo.isManagerRoom()) {
                // In manager rooms the blocks are deduplicated through a HashSet, which loses
                // their order. The block text is then stripped from the content, and a message
                // left empty is refused with a toast.
                imMessage.setJinBlocks(new ArrayList<>(new HashSet<>(jinBlocks)));
                for (JinBlock jinBlock : jinBlocks) {
                    content = content.replace(jinBlock.charSequence(), "");
                }
                if (content.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                    return;
                }
            } else {
                // In other rooms the blocks are formatted into the content. The message is refused
                // only if the plain-text form is blank.
                content = ChatUtils.toFormatJin(content, jinBlocks);
                String txtMsg = ChatUtils.convertToNormalText(content);
                if (txtMsg.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                    return;
                }
            }
            imMessage.setContent(content);
        }
        Message message = new Message();
        message.setConversationId(getChatInfo().getConversionId());
        message.setSpaceId(getChatInfo().getSpaceId());
        // This Message only carries the reply-count change to observers. It is never sent.
        message.setMsgStatus(MsgStatus.repleyNumChange);
        LogUtil.i("sendMsg --> isReply:" + isReply());
        if (isReply()) {
            imMessage.setMsgType(MsgType.reply);
            // Sending stops when the reply target is missing or withdrawn. The message type has
            // already been set to reply by then.
            if (replyMessage == null || replyMessage.getMsgStatus() == MsgStatus.withdrawing) {
                return;
            }
            if (replyMessage != null) {
                imMessage.setReplyMessage(replyMessage);
            }
            // The reply count is the number of loaded items plus the new one, e.g. 4 items give 5.
            // The count is saved, set on the message and broadcast.
            int replyNum = getAdapter().getAllData().size() + 1;
            AbsModel.getInstance(MessageModel.class).updateReplyNumMessage(getChatInfo().getConversionId(), replyMessageId, replyNum).subscribe();
            imMessage.setReplyNum(replyNum);
            message.setMessageId(replyMessageId);
            message.setReplyNum(replyNum);
            VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(message);
        } else if (imMessage.getMsgType() == MsgType.reply && imMessage.getReplyMessage() != null) {
            message.setMessageId(imMessage.getReplyMessage().getMessageId());
            AbsModel.getInstance(MessageModel.class).addReplyNumMessage(getChatInfo().getConversionId(), imMessage.getReplyMessage().getMessageId()).subscribe(integer -> {
                onReplyNumAdded(message, integer);
            });
        }

        // The quoted message is replaced by a clone with its own reply cleared, so a quote never
        // nests more than one level.
        if (imMessage.getMsgType() == MsgType.reply && imMessage.getReplyMessage() != null) {
            Message remessage = (Message) imMessage.getReplyMessage();
            IMMessage imMessage1 = remessage.clone();
            imMessage1.setReplyMessage(null);
            imMessage.setReplyMessage(imMessage1);
            imMessage.setQuoteMessageID(imMessage1.getMessageId());
        }
        if (!isForward && chatInfo != null) {
            // A new message takes the last synced sequence plus one, e.g. 41 gives 42. Forwarded
            // messages keep the sequence they already have.
            imMessage.setSequence(MessageHelper.getInstance().getSycLastSequence(chatInfo.getConversionId()) + 1);
        }

        if (isGroup()) {
            imMessage.setAitBlocks(getView().getAitBlock());
            imMessage.setConversationType(ConversationType.GROUP);
            imMessage.setConversationId(chatInfo.getConversionId());
            imMessage.setSpaceId(chatInfo.getSpaceId());
            imMessage.setGroupMembers(chatInfo.getGroupUserList());
            // Unread count is the member count minus the sender, e.g. 5 members give 4.
            int unread = chatInfo.getGroupUserList().size() - 1;
            imMessage.setUnReadCount(unread);
        } else if (isPrivateMsg()) {
            //PrivateMsg
            imMessage.setReceiver(chatInfo.getReceiver());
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
        // A burn time outside 0..3600 turns burning off. For example, 7200 is stored as 0, and so
        // is the countdown.
        if (burnTime < 0 || burnTime > 3600) {
            imMessage.setBurnAfterRead(0);
            imMessage.setCountdown(0);
        } else {
            imMessage.setBurnAfterRead(burnTime);
            imMessage.setCountdown(burnTime);
        }

        LogUtil.d("sendMsg", " " + chatInfo.needAnonymous() + chatInfo.isCanNotAnonymous() +
                chatInfo.isSupportAnonymous() + (chatInfo.isAnonymous()));
        imMessage.setAnonymous(chatInfo.needAnonymous());

        // This must run after setEncrypted above. Private-message conversations are always sent
        // unencrypted, whatever chatInfo asks for.
        if (isPrivateMsg()) {
            imMessage.setEncrypted(false);
        }


        LogUtil.i("sendEncryMessage");
        StatisticsUtil.postChatClickUM(getActivity(), "发送消息", chatInfo.getConversionId());
        VTHelper.getInstance().sendEncryMessage(imMessage, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage msg, String packetId) {
                MessagePresenter.timeDisplayHelperOf(MessagePresenter.this).updateTimeAfterSendMsg(msg, packetId);
                if (msg.getBurnAfterRead() > 0) MessageTimeManager.addMessage(msg);
                int position = 0;

                // The view may be gone by the time the send callback arrives. The list is then
                // left alone.
                if (getView() != null) {
                    position = getAdapter().getPosition(msg);
                    getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
                    // A forwarded message is moved to the end of the list after its time header is
                    // fixed up. Without this it would stay where it was first inserted.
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
        // Only non-forwarded messages are appended here, right after the send is started and
        // before any result comes back.
        if (!isForward) {
            timeDisplayHelper.updateShowTimeItem(imMessage);
            getAdapter().add(imMessage);
            getView().scrollToBottom();
            if (isReply()) {
                // With this status, onMessageStatusChange appends the message to the list instead
                // of updating it in place.
                imMessage.setMsgStatus(MsgStatus.repleySend);
                VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
            }
        }
        setReplyNum();
        VTUIHelper.getInstance().getMsgObservable().notifyMsgUpdateToObserver(imMessage);
    }
}

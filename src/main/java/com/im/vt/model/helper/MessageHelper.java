/*
 * Process-wide singleton that decides which actions a chat message allows (merge-forward, copy,
 * edit, favorite, forward, reply, translate, withdraw and so on), builds local tip messages, and
 * keeps two in-memory maps keyed by conversation: the last message sequence and whether the user
 * was mentioned. Both maps are filled lazily from MessageModel or SessionModel on a miss and
 * overwritten by the update methods, so later reads skip storage. The check methods only read
 * IMMessage state, and most of them reject burn-after-read messages through isBurnMsg. Storage
 * writes go through RxJava streams, and the UI or event bus is notified only after the write
 * emits.
 */
package com.im.vt.model.helper;

import android.content.Context;
import android.text.TextUtils;

import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MessageHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static MessageHelper messageInstance;
    private String TAG = "MessageHelper";
    /**
     * Last known sequence per conversation key; a missing entry makes the getters load the value
     * from MessageModel.
     */
    private HashMap<String, Long> sequenceMap = new HashMap<>();
    /**
     * Cached at-me flag per session id, read by hasAitMe and written by updateHasAtMe.
     */
    private HashMap<String, Boolean> sesstionAt = new HashMap<>();

    /**
     * Synchronized so that two threads making the first call still end up sharing one instance.
     */
    public static synchronized MessageHelper getInstance() {
        if (messageInstance == null) {
            messageInstance = new MessageHelper();
        }
        return messageInstance;
    }

    private MessageHelper() {
    }

    /**
     * A sequence or showTime of 0 means the value is chosen here: with a stored last sequence of
     * 41, the tip gets 42 and the current time. Only when reversal is true is the tip saved and
     * pushed to the UI; otherwise the caller gets back an unsaved message.
     */
    public IMMessage addMsgTipsToLocal(String spKey, String showContent, long sequence, long showTime, boolean reversal) {
        if (sequence == 0) {
            sequence = MessageHelper.getInstance().getSycLastSequence(spKey) + 1;
        }
        if (showTime == 0) {
            showTime = AppUtil.getTimeForMM();
        }
        final IMMessage message = MessageBuilder.createTipsMessage(showContent);
        message.setTime(showTime);
        message.setConversationType(ConversationType.DEF);
        message.setSequence(sequence);
        // A random UUID gives each tip its own id, independent of server message ids.
        message.setMessageId(UUID.randomUUID().toString());
        message.setConversationId(spKey);
        if (reversal) {
            // The conversation's last message and the message observers are notified only after
            // the store emits, so listeners read a message that is already persisted.
            AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(message).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    List<IMMessage> messageList = new ArrayList<>();
                    messageList.add(message);
                    VTUIHelper.getInstance().notifyConversationUpdateLastMessage(message.getConversationId(), message);
                    VTUIHelper.getInstance().getMsgObservable().notifyReceivieMessageToObserver(messageList);
                }
            });
        }
        return message;
    }

    public boolean canMergeForward(IMMessage msg) {
        MsgType msgType = msg.getMsgType();
        if (msgType == MsgType.redpaper || msgType == MsgType.transeraccount) {
            return false;
        }
        // Only outgoing messages are rejected for a failed or sending status; incoming ones pass
        // whatever their status.
        if (msg.getMsgDirect() == MsgDirect.Out) {
            if (msg.getMsgStatus() == MsgStatus.fail || msg.getMsgStatus() == MsgStatus.sending) {
                return false;
            }
        }
        if (isBurnMsg(msg)) {
            return false;
        }
        return true;
    }

    public boolean checkCanAddEmoticon(IMMessage msg) {
        MsgType msgType = msg.getMsgType();
        return msgType == MsgType.emoticon && !isBurnMsg(msg);
    }

    public boolean checkCanCopy(IMMessage msg) {
        MsgType msgType = msg.getMsgType();
        return (msgType == MsgType.reply || msgType == MsgType.text)
                && !isBurnMsg(msg);
    }

    /**
     * Only images qualify, and only when the caller reports that nothing needs downloading.
     */
    public boolean checkCanEdit(IMMessage msg, boolean needDownLoad) {
        MsgType msgType = msg.getMsgType();
        return msgType.getValue() == MsgType.image.getValue() && !needDownLoad
                && !isBurnMsg(msg);
    }

    public boolean checkCanFavorite(IMMessage msg) {
        MsgType msgType = msg.getMsgType();
        // An audio attachment without a uri cannot be favorited; the cast requires audio
        // attachments to be FileAttachment.
        if (msgType == MsgType.audio && msg.getMsgAttachment() != null) {
            FileAttachment audioAttachment = ((FileAttachment) msg.getMsgAttachment());
            if (TextUtils.isEmpty(audioAttachment.getUri())) {
                return false;
            }
        }
        // A video needs both the video uri and the preview uri.
        if (msgType == MsgType.video && msg.getMsgAttachment() != null) {
            VideoAttachment videoAttachment = ((VideoAttachment) msg.getMsgAttachment());
            if (TextUtils.isEmpty(videoAttachment.getVideo().getUri()) || TextUtils.isEmpty(videoAttachment.getPreview().getUri())) {
                return false;
            }
        }
        if (msgType == MsgType.redpaper
                || msgType == MsgType.transeraccount
                || msgType == MsgType.emoticon
                || msgType == MsgType.applet
                || msgType == MsgType.roomInvite
                || msgType == MsgType.jobPositionMsg
                || msgType == MsgType.banAccount
                || msgType == MsgType.mergeForward
                || msgType == MsgType.robot
        ) {
            return false;
        }
        // Unlike the forward and merge checks, this status check applies to both directions.
        if (msg.getMsgStatus() == MsgStatus.fail || msg.getMsgStatus() == MsgStatus.sending) {
            return false;
        }
        return !isBurnMsg(msg);
    }

    public boolean checkCanForward(IMMessage msg) {
        MsgType msgType = msg.getMsgType();
        if (msgType == MsgType.audio
                || msgType == MsgType.redpaper
                || msgType == MsgType.transeraccount) {
            return false;
        }
        // The status check only covers outgoing file or video attachments, so an outgoing plain
        // text message that failed can still be forwarded.
        if ((msg.getMsgAttachment() instanceof FileAttachment
                || msg.getMsgAttachment() instanceof VideoAttachment)
                && msg.getMsgDirect() == MsgDirect.Out) {
            if (msg.getMsgStatus() == MsgStatus.fail || msg.getMsgStatus() == MsgStatus.sending) {
                return false;
            }
        }
        return !isBurnMsg(msg);
    }

    /**
     * True only for a file or video attachment that is missing locally, is not an emoticon, and
     * passes checkCanWithDel. Every other case returns false.
     */
    public boolean checkCanNeedDownload(IMMessage imMessage) {
        if (imMessage.getMsgAttachment() != null &&
                (imMessage.getMsgAttachment() instanceof FileAttachment || imMessage.getMsgAttachment() instanceof VideoAttachment)) {
            boolean hasAttach = AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage);
            if (!hasAttach && imMessage.getMsgType() != MsgType.emoticon)
                return checkCanWithDel(imMessage);
        }
        return false;
    }

    /**
     * All conditions must hold: the current user withdrew their own outgoing text or reply, and no
     * more than 5*60*1000 = 300000 time units have passed since the message time.
     */
    public boolean checkCanReEditAfterWithdrawing(IMMessage msg) {
        boolean operatorIsUser = msg.getOperator() != null && msg.getOperator().equals(VtUserCache.getInstance().getIdentifier());
        return operatorIsUser && msg.getMsgDirect() == MsgDirect.Out
                && (msg.getMsgType() == MsgType.text || msg.getMsgType() == MsgType.reply)
                && AppUtil.getTimeForMM() - msg.getTime() <= 5 * 60 * 1000
                && msg.getMsgStatus() == MsgStatus.withdrawing;
    }

    public boolean checkCanReply(IMMessage imMessage) {
        return imMessage.getMsgType() != MsgType.emoticon
                && imMessage.getMsgType() != MsgType.jobPositionMsg
                && imMessage.getMsgType() != MsgType.banAccount
                && imMessage.getMsgType() != MsgType.mergeForward
                && !isBurnMsg(imMessage) && imMessage.getMsgType() != MsgType.robot
                && imMessage.getMsgStatus() != MsgStatus.fail
                && imMessage.getMsgStatus() != MsgStatus.sending;
    }

    public boolean checkCanTranslate(IMMessage msg) {
        if (msg.getMsgStatus() != MsgStatus.fail && msg.getMsgStatus() != MsgStatus.sending) {
            MsgType msgType = msg.getMsgType();
            return (msgType == MsgType.reply || msgType == MsgType.text) && !isBurnMsg(msg);
        }
        return false;
    }

    /**
     * Only outgoing messages that failed or are still sending are rejected; every incoming message
     * passes.
     */
    public boolean checkCanWithDel(IMMessage msg) {
        if (msg.getMsgDirect() == MsgDirect.Out) {
            if (msg.getMsgStatus() == MsgStatus.fail || msg.getMsgStatus() == MsgStatus.sending) {
                return false;
            }
        }
        return true;
    }

    public boolean checkCanWithDrawing(IMMessage msg, boolean isAdmin) {
        // The window is 24*60*60*1000 = 86400000 in the same units as the message time. An admin
        // may also withdraw incoming messages.
        if (AppUtil.getTimeForMM() - msg.getTime() <= 24 * 60 * 60 * 1000) {
            if (msg.getMsgType() != MsgType.redpaper && msg.getMsgType() != MsgType.transeraccount) {
                if (msg.getMsgStatus() != MsgStatus.fail &&
                        msg.getMsgStatus() != MsgStatus.sending) {
                    if (isAdmin || msg.getMsgDirect() == MsgDirect.Out) {
                        if (isBurnMsg(msg)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the flag only when a mention matches; this method never clears it.
     */
    public void checkhasAtMe(IMMessage message) {
        List<AitBlock> list = message.getAitBlocks();
        if (list != null && list.size() > 0) {
            // If the first block's identifier is "0", the session is marked at once, and the
            // current user's identifier is not compared.
            if (list.get(0).getIdentifier().equals("0")) {
                updateHasAtMe(true, message.getConversationId());
                return;
            }
            String identifier = VtUserCache.getInstance().getIdentifier();
            for (AitBlock aitBlock : list) {
                if (identifier.equals(aitBlock.getIdentifier())) {
                    updateHasAtMe(true, message.getConversationId());
                    break;
                }
            }
        }
    }


    /**
     * On a miss, the stored value is cached and the callback gets that value plus one (stored 41
     * gives 42, and the cache keeps 41). On a hit, the callback gets the cached value unchanged
     * before it is written back.
     */
    public void getLastSequence(final String spKey, final SequenceCallBack callBack) {
        Long sequence = sequenceMap.get(spKey);
        if (sequence == null) {
            AbsModel.getInstance(MessageModel.class).getLastSequence(spKey).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    updateLastSequence(spKey, aLong);
                    if (callBack != null) {
                        callBack.onSuccess(aLong + 1);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onSuccess(sequence);
            }
            updateLastSequence(spKey, sequence);
        }
    }

    /**
     * Unlike getLastSequence, this reads storage synchronously on a miss and returns the raw last
     * sequence, with no increment.
     */
    public long getSycLastSequence(String spKey) {
        Long sequence = sequenceMap.get(spKey);
        if (sequence == null) {
            sequence = AbsModel.getInstance(MessageModel.class).getSycLastSequence(spKey);
        }
        LogUtil.d(TAG, "getSycLastSequence : " + sequence);
        updateLastSequence(spKey, sequence);
        return sequence;
    }

    public String getWithdrawingMessageInfo(Context context, IMMessage message) {
        if (message.getMsgStatus() == MsgStatus.withdrawing) {
            String operator = message.getOperator();
            String loginAccount = VtUserCache.getInstance().getIdentifier();
            String account = "";
            // The account is the message's sender, or the receiver when the sender is empty.
            if (TextUtils.isEmpty(message.getSender())) {
                account = message.getReceiver();
            } else {
                account = message.getSender();
            }
            // The current user withdrew the message: either their own or someone else's.
            if (TextUtils.equals(operator, loginAccount)) {
                if (TextUtils.equals(operator, account)) {
                    return context.getString(R.string.you_recalled_a_message);
                } else {
                    // Anonymous messages show the privacy label instead of the quoted name.
                    return context.getString(R.string.you_recalled_someone_a_message, message.isAnonymous() ? context.getString(R.string.privacy_user) : "\"" + message.getName() + "\"");
                }
            } else if (TextUtils.equals(account, operator) || message.getConversationType() == ConversationType.PRIVATE) {
                return context.getString(R.string.someone_recalled_a_message, message.isAnonymous() ? context.getString(R.string.privacy_user) : "\"" + message.getName() + "\"");
            } else {
                // A third party withdrew it; the wording depends on whether the message belonged
                // to the current user.
                if (TextUtils.equals(account, loginAccount)) {
                    return context.getString(R.string.admin_recalled_you_a_message);
                } else {
                    return context.getString(R.string.admin_recalled_someone_a_message, message.isAnonymous() ? context.getString(R.string.privacy_user) : "\"" + message.getName() + "\"");
                }
            }
        }
        // An empty string is returned for any message that is not in the withdrawing state.
        return "";
    }

    public boolean hasAitMe(String sessionId) {
        // Cached results are returned as they stand; the first lookup per session queries
        // SessionModel and stores the answer.
        if (sesstionAt.containsKey(sessionId)) {
            return sesstionAt.get(sessionId);
        } else {
            boolean hasAt = AbsModel.getInstance(SessionModel.class).hasAitMe(sessionId);
            sesstionAt.put(sessionId, hasAt);
            return hasAt;
        }
    }

    /**
     * Any positive burn-after-read value marks the message.
     */
    public boolean isBurnMsg(IMMessage msg) {
        return msg.getBurnAfterRead() > 0;
    }

    /**
     * Looks the message up by id and then hands it to the overload; if the query emits nothing,
     * nothing is saved.
     */
    public void saveVoiceToMsg(String msgId, final File f) {
        AbsModel.getInstance(MessageModel.class).queryMessageById(msgId).subscribe(new Consumer<IMMessage>() {
            @Override
            public void accept(IMMessage imMessage) throws Exception {
                saveVoiceToMsg(imMessage, f);
            }
        });
    }


    public void updateHasAtMe(boolean hasAtMe, String sessionId) {
        // The memory map is updated first, so hasAitMe sees the new value at once, while the
        // SessionModel write runs through a subscribe with no handlers.
        sesstionAt.put(sessionId, hasAtMe);
        AbsModel.getInstance(SessionModel.class).updateAtMe(hasAtMe, sessionId).subscribe();
    }

    public void updateLastSequence(String spKey, long sequence) {
        sequenceMap.put(spKey, sequence);
    }

    public void saveVoiceToMsg(final IMMessage msg, final File f) {
        // Returns without doing anything when either argument is null.
        if (msg == null || f == null) {
            return;
        }
        msg.setAttachStatus(AttachStatus.transferred);
        AudioAttachment audioAttachment = new AudioAttachment();
        audioAttachment.setPath(f.getAbsolutePath());
        audioAttachment.setName(f.getName());
        audioAttachment.setExt("pcm");
        audioAttachment.setSize(f.length());
        // Integer division of the byte count by (16000 for outgoing or 24000 for incoming) * 2: a
        // 96000-byte file gives 3 when outgoing and 2 when incoming.
        audioAttachment.setDuration(f.length() / ((msg.isOutMsg() ? 16000 : 24000) * 2));
        msg.setMsgAttachment(audioAttachment);
        // The JSON copy is stored next to the object, so the persisted record carries the new
        // attachment.
        msg.setAttachContent(audioAttachment.toJson());
        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(msg).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The "refresh_msg" event fires only after the store emits, so receivers see the
                // saved message.
                EventBusUtil.post("refresh_msg", msg);
            }
        }).subscribe();
    }


    /**
     * Receives the sequence value from getLastSequence, either right away or after the
     * asynchronous load.
     */
    public interface SequenceCallBack {

        void onSuccess(long sequence);
    }
}

/*
 * Stores, converts, queries and deletes chat messages held as MessageRealm rows in Realm, and
 * compresses picked images and videos before sending. Writes go through msgToRealm, which flattens
 * an IMMessage into a fresh MessageRealm for insertOrUpdate. Reads come back through
 * realmToMessage, which rebuilds a Message and parses the JSON content into typed payloads and
 * attachments. Most asynchronous methods hand a lambda to RealmObservable, subscribe on an io or
 * new thread, and deliver on the main thread. Overloads taking a Realm act on the caller's
 * instance, while the others open one from DbManager and close it after converting. Most deletions
 * remove local attachment files through delAttachFile before deleting the rows.
 */
package com.im.vt.model;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.common.util.DateUtil;
import com.common.util.GsonUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.DbManager;
import com.im.vt.db.MessageRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.handle.MessageHandler;
import com.im.vt.interfaces.FfmpegCompressListener;
import com.im.vt.model.entity.BanAccountMsg;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.JobMsgPosition;
import com.im.vt.model.entity.JobMsgSpace;
import com.im.vt.model.entity.JobSkillData;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.model.entity.WithDrawing;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MergeAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.job.SearchJob;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.VideoUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vt.common.proto.ChatMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import top.zibin.luban.Luban;

public class MessageModel extends AbsModel {
    /**
     * Log tag used by the conversion, file-cleanup and paging logs below.
     */
    private String TAG = "MessageModel";

    /**
     * Builds the searchable skill list of one job position: every badge first, then every skill
     * tag, each unhighlighted so searchJobMessages can flag matches. Badge ["Senior"] and tags
     * ["Java", "SQL"] give three entries in that order. Both lists are iterated directly, so
     * neither may be null.
     */
    @NonNull
    private List<JobSkillData> getSkills(JobMsgPosition it) {
        List<String> badge = it.getBadge();
        List<String> skillTag = it.getSkillTag();
        List<JobSkillData> list = new ArrayList<>();
        for (String b : badge) {
            list.add(new JobSkillData(false, b));
        }
        for (String s : skillTag) {
            list.add(new JobSkillData(false, s));
        }
        return list;
    }

    /**
     * 消息转换成 realm 对象
     *
     * @param message
     * @param msgRealm
     */
    private void msgToRealm(IMMessage message, MessageRealm msgRealm) {
        // Fills an unmanaged row that the caller writes with insertOrUpdate, keyed on messageId.
        // Enum fields are stored through getValue() and read back by realmToMessage with the
        // matching directionOfValue, statusOfValue or parse, so the two methods must change
        // together. Content comes from getTextJsonContent, not getContent. replyNum is not set
        // here; reply counts change through updateReplyNumMessage, addReplyNumMessage and
        // delReplyNumMessage.
        msgRealm.setMessageId(message.getMessageId());
        // An empty avatar leaves the row's avatar at its MessageRealm default instead of writing
        // empty text.
        if (!TextUtils.isEmpty(message.getAvatar())) {
            msgRealm.setAvatar(message.getAvatar());
        }
        msgRealm.setContent(message.getTextJsonContent());
        msgRealm.setEncrypted(message.isEncrypted());
        msgRealm.setUnReadCount(message.getUnReadCount());
        msgRealm.setAttachStatus(message.getAttachStatus().getValue());
        msgRealm.setConversionId(message.getConversationId());
        msgRealm.setConversionType(message.getConversationType().getValue());
        msgRealm.setDirectType(message.getMsgDirect().getValue());
        msgRealm.setMsgStatus(message.getMsgStatus().getValue());
        msgRealm.setMsgType(message.getMsgType().getValue());
        msgRealm.setMatchType(message.getMatchType().getValue());
        msgRealm.setMatchKey(message.getMatchKey());
        msgRealm.setName(message.getName());
        msgRealm.setReceiver(message.getReceiver());
        msgRealm.setSender(message.getSender());
        msgRealm.setSequence(message.getSequence());
        msgRealm.setTime(message.getTime());
        msgRealm.setBurnAfterRead(message.getBurnAfterRead());
        msgRealm.setBurnStartTime(message.getBurnStartTime());
        msgRealm.setAnonymous(message.isAnonymous());
        msgRealm.setGroupNickName(message.getGroupNickName());
        msgRealm.setRemarkName(message.getRemarkName());
        msgRealm.setAttachContent(message.getAttachContent());
        msgRealm.setSpaceId(message.getSpaceId());
        msgRealm.setInvitedSpaceId(message.getInvitedSpaceId());
        msgRealm.setInvitedRoomId(message.getInvitedRoomId());
        msgRealm.setActionStatus(message.getActionStatus());
        msgRealm.setForwarding(message.isForwarding());
        msgRealm.setOriginRoomId(message.getOriginRoomId());
        msgRealm.setOriginRoomName(message.getOriginRoomName());
        msgRealm.setOriginUserName(message.getOriginUserName());
        msgRealm.setOriginUserAvatar(message.getOriginUserAvatar());
        msgRealm.setOriginUserIdentifier(message.getOriginUserIdentifier());
        msgRealm.setPostId(message.getPostId());
        msgRealm.setOperator(message.getOperator());
        // Jin blocks are stored as one JSON string; a null list leaves the column at its default,
        // which realmToMessage skips when it is null or empty.
        List<JinBlock> jinBlocks = message.getJinBlocks();
        if (jinBlocks != null) {
            msgRealm.setJinBlocks(GsonUtil.toJson(jinBlocks));
        }
    }

    /**
     * Realm 转换成消息
     *
     * @param messageRealm
     * @return
     */
    public IMMessage realmToMessage(MessageRealm messageRealm) {
        // Works on managed or copied rows; a null row gives null. Text and reply parse TextMessage
        // JSON; robot, jobPositionMsg and banAccount parse their own payloads; mergeForward parses
        // a MergeAttachment; other types keep the raw string. A failed parse falls back to the raw
        // content instead of throwing. When the row is managed, the caller must convert before
        // closing its Realm, because the row can no longer be read after that.
        if (messageRealm == null) return null;
        Message message = new Message();
        message.setBurnAfterRead(messageRealm.getBurnAfterRead());
        message.setAnonymous(messageRealm.isAnonymous());
        message.setMsgDirect(MsgDirect.directionOfValue(messageRealm.getDirectType()));
        message.setMsgType(MsgType.directionOfValue(messageRealm.getMsgType()));
        message.setMatchType(MatchType.parse(messageRealm.getMatchType()));
        message.setMatchKey(messageRealm.getMatchKey());

        message.setAttachStatus(AttachStatus.statusOfValue(messageRealm.getAttachStatus()));

        // Text and reply messages keep only the original text as content, while the at-member
        // blocks and the quoted message id are lifted out of the same JSON. The quoted message
        // itself is attached later by the paging and reply methods, which look it up by this id.
        if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.text || MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.reply) {
            try {
                TextMessage textMessage = AppUtil.fromJson(messageRealm.getContent(), TextMessage.class);
                message.setContent(textMessage.getOriginText());
                message.setAitBlocks(textMessage.getAtMembers());
                message.setQuoteMessageID(textMessage.getQuoteMessageID());
            } catch (Exception e) {
                //内容不是 TextMessage 格式时，直接作为文本使用
                message.setContent(messageRealm.getContent());
            }

        } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.robot) {
            try {
                RobotMsg robotMsg = AppUtil.fromJson(messageRealm.getContent(), RobotMsg.class);
                message.setContent(robotMsg.getContent());
                message.setRobotMsg(robotMsg);
            } catch (Exception e) {
                message.setContent(messageRealm.getContent());
            }
        } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.jobPositionMsg) {
            try {
                // Job and ban payloads keep the full JSON as content and also attach the parsed
                // object; searchJobMessages reads the job one through getJobAssistantMsg.
                JobAssistantMsg job = AppUtil.fromJson(messageRealm.getContent(), JobAssistantMsg.class);
                message.setContent(messageRealm.getContent());
                message.setJobAssistantMsg(job);
            } catch (Exception e) {
                message.setContent(messageRealm.getContent());
            }
        } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.banAccount) {
            try {
                BanAccountMsg banAccountMsg = AppUtil.fromJson(messageRealm.getContent(), BanAccountMsg.class);
                message.setContent(messageRealm.getContent());
                message.setBanAccountMsg(banAccountMsg);
            } catch (Exception e) {
                message.setContent(messageRealm.getContent());
            }
        } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.mergeForward) {
            // The merge-forward attachment parsed here with GsonUtil is replaced by
            // realmToAttachMsg's own parse unless the message is withdrawn. A failure here is only
            // logged and leaves the attachment unset.
            message.setContent(messageRealm.getContent());
            try {
                MergeAttachment toMerge = GsonUtil.toBean(messageRealm.getContent(), MergeAttachment.class);
                message.setMsgAttachment(toMerge);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        } else {
            message.setContent(messageRealm.getContent());
        }

        // Status must be set before realmToAttachMsg runs, because that method reads it to skip
        // withdrawn messages.
        message.setMsgStatus(MsgStatus.statusOfValue(messageRealm.getMsgStatus()));
        message.setTime(messageRealm.getTime());
        message.setConversationType(ConversationType.directionOfValue(messageRealm.getConversionType()));
        message.setSequence(messageRealm.getSequence());
        message.setMessageId(messageRealm.getMessageId());
        message.setEncrypted(messageRealm.isEncrypted());
        message.setUnReadCount(messageRealm.getUnReadCount());

        //附件消息
        realmToAttachMsg(message, messageRealm);

        message.setName(messageRealm.getName());
        message.setAvatar(messageRealm.getAvatar());
        message.setConversationId(messageRealm.getConversionId());
        message.setReceiver(messageRealm.getReceiver());
        message.setSender(messageRealm.getSender());
        message.setBurnAfterRead(messageRealm.getBurnAfterRead());
        message.setBurnStartTime(messageRealm.getBurnStartTime());
        message.setAnonymous(messageRealm.isAnonymous());
        message.setGroupNickName(messageRealm.getGroupNickName());
        message.setRemarkName(messageRealm.getRemarkName());
        // Read back from the row even though msgToRealm never writes it; the reply-count methods
        // below keep it current.
        message.setReplyNum(messageRealm.getReplyNum());
        message.setAttachContent(messageRealm.getAttachContent());
        message.setSpaceId(messageRealm.getSpaceId());
        message.setInvitedSpaceId(messageRealm.getInvitedSpaceId());
        message.setInvitedRoomId(messageRealm.getInvitedRoomId());
        message.setActionStatus(messageRealm.getActionStatus());
        message.setForwarding(messageRealm.isForwarding());
        message.setOriginRoomId(messageRealm.getOriginRoomId());
        message.setOriginRoomName(messageRealm.getOriginRoomName());
        message.setOriginUserName(messageRealm.getOriginUserName());
        message.setOriginUserAvatar(messageRealm.getOriginUserAvatar());
        message.setOriginUserIdentifier(messageRealm.getOriginUserIdentifier());
        message.setPostId(messageRealm.getPostId());
        message.setOperator(messageRealm.getOperator());
        // Expands the stored JSON back into a JinBlock list; null or empty text leaves the
        // message's blocks unset.
        String jinBlocks = messageRealm.getJinBlocks();
        if (!TextUtils.isEmpty(jinBlocks)) {
            message.setJinBlocks(GsonUtil.toList(jinBlocks, JinBlock.class));
        }
        return message;
    }

    private void realmToAttachMsg(IMMessage message, MessageRealm messageRealm) {
        // Matches the stored type against twelve cases, image through mergeForward; any other type
        // sets the attachment to null. Withdrawn messages return before any parsing, so they carry
        // no attachment. A parse exception is logged and leaves whatever attachment was already
        // set.
        if (message.getMsgStatus() == MsgStatus.withdrawing) return;
        try {
            LogUtil.d(TAG, "realmToAttachMsg msgId: " + message.getMessageId());

            // Image, audio and video read message.getContent(), and the rest read the row's
            // content. For these types both hold the same raw string, because realmToMessage takes
            // its plain else branch for them.
            message.setMsgAttachment(MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.image
                    ? AppUtil.fromJson(message.getContent(), ImageAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.audio
                    ? AppUtil.fromJson(message.getContent(), AudioAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.video
                    ? AppUtil.fromJson(message.getContent(), VideoAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.card
                    ? AppUtil.fromJson(messageRealm.getContent(), CardAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.file
                    ? AppUtil.fromJson(messageRealm.getContent(), FileAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.redpaper
                    ? AppUtil.fromJson(messageRealm.getContent(), RedpaperAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.transeraccount
                    ? AppUtil.fromJson(messageRealm.getContent(), TransferAccountAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.emoticon
                    ? AppUtil.fromJson(messageRealm.getContent(), EmoticonAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.blog
                    ? AppUtil.fromJson(messageRealm.getContent(), BlogAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.location
                    ? AppUtil.fromJson(messageRealm.getContent(), LocationAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.roomInvite
                    ? AppUtil.fromJson(messageRealm.getContent(), SpaceAttachment.class) : MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.mergeForward
                    ? AppUtil.fromJson(messageRealm.getContent(), MergeAttachment.class) : null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "realmToAttachMsg Exception : " + e.getMessage());
        }
    }

    /**
     * 根据消息类型，删除对应的文件
     *
     * @param msg
     */
    private void removeWithdrawMsgFile(IMMessage msg) {
        // Deletes the local file behind a withdrawn video, image, file or audio message, using
        // each attachment class's own removal method on an attachment parsed from the content.
        // Other types are ignored. Any exception is printed and swallowed, so the withdrawal
        // carries on even if cleanup fails.
        try {
            if (msg.getMsgType() == MsgType.video) {
                VideoAttachment videoAttachment = AppUtil.fromJson(msg.getContent(), VideoAttachment.class);
                if (videoAttachment != null) {
                    videoAttachment.removeFile();
                }
            } else if (msg.getMsgType() == MsgType.image) {
                ImageAttachment imageAttachment = AppUtil.fromJson(msg.getContent(), ImageAttachment.class);
                if (imageAttachment != null) {
                    imageAttachment.removeImgFile();
                }

            } else if (msg.getMsgType() == MsgType.file) {
                FileAttachment fileAttachment = AppUtil.fromJson(msg.getContent(), FileAttachment.class);
                if (fileAttachment != null) {
                    fileAttachment.removeFile();
                }
            } else if (msg.getMsgType() == MsgType.audio) {
                AudioAttachment audioAttachment = AppUtil.fromJson(msg.getContent(), AudioAttachment.class);
                if (audioAttachment != null) {
                    audioAttachment.removeFile();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新
     *
     * @param msg
     * @return
     */
    public Observable<Boolean> addOrUpdateMessage(IMMessage msg) {
        // Saves one message through synAddOrUpdateMessage on the io scheduler; the emitted Boolean
        // is false when the message is an ice_candidate and was not stored.
        return RealmObservable
                .createObservable(realm -> synAddOrUpdateMessage(msg, realm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 批量保存或更新
     *
     * @param messages
     * @return
     */
    public Observable<Boolean> addOrUpdateMessages(List<IMMessage> messages) {
        // Saves a batch with one insertOrUpdate call on a new thread. Unlike
        // synAddOrUpdateMessage, this does not filter ice_candidate messages: every element is
        // converted and written, replacing any row with the same messageId.
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        List<MessageRealm> msgRealms = new ArrayList<>();
                        for (IMMessage message : messages) {
                            MessageRealm msgRealm = new MessageRealm();
                            msgToRealm(message, msgRealm);
                            msgRealms.add(msgRealm);
                        }
                        realm.insertOrUpdate(msgRealms);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存消息
     *
     * @param msg
     * @param realm
     * @return
     */
    public Boolean synAddOrUpdateMessage(IMMessage msg, Realm realm) {
        // Writes on the caller's Realm, which must already be in a write transaction.
        // ice_candidate messages are not stored and return false. Anything else is inserted or,
        // for an existing messageId, overwritten with a freshly built row.
        if (msg.getMsgType() == MsgType.ice_candidate) return false;
        MessageRealm msgRealm = new MessageRealm();
        msgToRealm(msg, msgRealm);
        realm.insertOrUpdate(msgRealm);
        return true;
    }

    /**
     * 删除指定人的消息：userId 为自己时删除发出的消息，否则删除收到的消息
     *
     * @param conversionId
     * @param userId
     * @return
     */
    public Boolean deleteMessage(Realm realm, String conversionId, String userId) {
        // Deletes one side of a conversation: outgoing messages when userId equals the signed-in
        // identifier from VtUserCache, and incoming ones otherwise. Needs a write transaction on
        // the caller's Realm. Returns true whether or not anything matched.
        MsgDirect direct = TextUtils.equals(userId, VtUserCache.getInstance().getIdentifier()) ? MsgDirect.Out : MsgDirect.In;
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversionId)
                .equalTo("directType", direct.getValue())
                .findAll();
        if (msgRealms != null) {
            // Detached copies stay readable for delAttachFile, and the files are removed before
            // deleteAllFromRealm invalidates the managed results.
            List<MessageRealm> msgList = realm.copyFromRealm(msgRealms);
            for (MessageRealm msgRealm : msgList) {
                delAttachFile(msgRealm);
            }
            msgRealms.deleteAllFromRealm();
        }
        return true;
    }

    /**
     * 删除单条消息
     *
     * @param msg
     * @return
     */
    public Boolean deleteMessage(Realm realm, IMMessage msg) {
        // If the deleted row was an incoming unread message, SessionModel first lowers the
        // conversation's unread count by one so the count matches the remaining rows. The unread
        // check reads the copied row, while the conversation id is taken from msg. Local
        // attachment files are removed before the row. Needs a write transaction.
        MessageRealm msgRealm = realm.where(MessageRealm.class)
                .equalTo("messageId", msg.getMessageId())
                .findFirst();
        if (msgRealm != null) {
            MessageRealm deleteMessage = realm.copyFromRealm(msgRealm);
            if (deleteMessage.getMsgStatus() == MsgStatus.unread.getValue() && deleteMessage.getDirectType() == MsgDirect.In.getValue()) {
                SessionModel sessionHelper = getInstance(SessionModel.class);
                sessionHelper.upDateUnRead(realm, msg.getConversationId(), -1);
            }
            delAttachFile(deleteMessage);

            msgRealm.deleteFromRealm();
        }
        return true;
    }

    /**
     * Deletes every row whose messageId appears in messages, removing local attachment files
     * first. Unlike the single-message overload, this does not adjust any unread count. The ids
     * are gathered into an array because Realm's in() takes one.
     */
    public Observable<Boolean> deleteMessage(List<IMMessage> messages) {
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {

                        String[] messageIds = new String[messages.size()];
                        for (int i = 0; i < messages.size(); i++) {
                            IMMessage message = messages.get(i);
                            messageIds[i] = message.getMessageId();
                        }

                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).in("messageId", messageIds).findAll();
                        if (realmResults != null) {
                            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
                            for (MessageRealm msgRealm : msgList) {
                                delAttachFile(msgRealm);
                            }
                            realmResults.deleteAllFromRealm();
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据消息ID删除消息
     *
     * @param messageIdList
     * @return
     */
    public Observable<Boolean> deleteMessageById(List<String> messageIdList) {
        // Performs the same deletion as the list-of-messages overload, keyed directly by id
        // strings.
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {

                        String[] messageIds = new String[messageIdList.size()];
                        for (int i = 0; i < messageIdList.size(); i++) {
                            messageIds[i] = messageIdList.get(i);
                        }

                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).in("messageId", messageIds).findAll();
                        if (realmResults != null) {
                            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
                            for (MessageRealm msgRealm : msgList) {
                                delAttachFile(msgRealm);
                            }
                            realmResults.deleteAllFromRealm();
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除会话内容
     *
     * @param conversionId
     * @return
     */
    public Observable<Boolean> deleteMessagesByConversionId(String conversionId) {
        // Clears a whole conversation in both directions, removing local attachment files before
        // the rows. Only MessageRealm rows are touched; the conversation record is not changed
        // here.
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {

                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversionId).findAll();
                        if (realmResults != null) {
                            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
                            for (MessageRealm msgRealm : msgList) {
                                delAttachFile(msgRealm);
                            }
                            realmResults.deleteAllFromRealm();
                        }
                        return true;
                    }

                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除自己发送的消息
     *
     * @param conversionId
     * @return
     */
    public Observable<Boolean> recallMyMessagesByConversionId(String conversionId) {
        // Deletes the outgoing messages of the conversation together with their local files, and
        // leaves incoming ones in place. Rows are removed outright rather than marked withdrawn.
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversionId).and().equalTo("directType", MsgDirect.Out.getValue()).findAll();
                        if (realmResults != null) {
                            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
                            for (MessageRealm msgRealm : msgList) {
                                delAttachFile(msgRealm);
                            }
                            realmResults.deleteAllFromRealm();
                        }
                        return true;
                    }

                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除所有消息 / 删除别人所有消息
     *
     * @param conversionId
     * @return
     */
    public Boolean deleteAllOrInMessage(Realm realm, String conversionId, boolean isAll) {
        // Synchronous form on the caller's Realm, which must be in a write transaction. isAll true
        // deletes every message of the conversation; false deletes only incoming ones and keeps
        // what this user sent. Attachment files are removed first, then the rows.
        RealmResults<MessageRealm> realmResults;
        if (isAll) {
            realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversionId).findAll();
        } else {
            realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversionId).and()
                    .equalTo("directType", MsgDirect.In.getValue()).findAll();
        }

        if (realmResults != null) {
            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
            for (MessageRealm msgRealm : msgList) {
                delAttachFile(msgRealm);
            }
            realmResults.deleteAllFromRealm();
        }
        return true;
    }


    /**
     * Emits the highest sequence among the conversation's delivered messages, or 0 if there are
     * none. The query runs off the main thread through the static lastSequenceOf bridge.
     */
    public Observable<Long> getLastSequence(final String conversationId) {
        return RealmObservable.createObservable(new Function<Realm, Long>() {
                    @Override
                    public Long apply(Realm realm) throws Exception {
                        return lastSequenceOf(MessageModel.this, realm, conversationId);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only unread, read and success statuses count, so a message that is sending, failed or
     * withdrawn does not set the last sequence. With sequences 7 (success), 8 (read) and 9
     * (sending), the result is 8. The descending sort with limit 1 keeps just the top row; no
     * match returns 0.
     */
    private long getLastSequence(Realm realm, String conversationId) {
        Integer[] msgStatus = {MsgStatus.unread.getValue(), MsgStatus.read.getValue(), MsgStatus.success.getValue()};
        MessageRealm realmResults = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversationId).and()
                .in("msgStatus", msgStatus)
                .sort("sequence", Sort.DESCENDING)
                .limit(1)
                .findFirst();
        if (realmResults != null) {
            MessageRealm msgRealm = realm.copyFromRealm(realmResults);
            if (msgRealm != null) {
                return msgRealm.getSequence();
            }
        }
        return 0;
    }

    /**
     * 发消息(推送)
     *
     * @param message       需要保存的消息
     * @param messagesStatus 需要更新状态的消息
     * @return
     */

    public boolean addOrUpdateMessagesForPush(List<IMMessage> message, List<IMMessage> messagesStatus) {

        // Runs synchronously on the calling thread with its own Realm from DbManager. Inside one
        // transaction it stores the new messages, applies the status changes, commits, and closes.
        // Private chats update status by conversation through updateMessageStatusForPrivate; other
        // chats update by message id through updateMessageStatus.
        Realm realm = DbManager.getInstance().getRealm();

        realm.beginTransaction();
        List<MessageRealm> msgRealms = new ArrayList<>();
        for (IMMessage msg : message) {
            MessageRealm msgRealm = new MessageRealm();
            msgToRealm(msg, msgRealm);
            msgRealms.add(msgRealm);
        }

        realm.insertOrUpdate(msgRealms);

        // Statuses are applied after the inserts, so a status entry can refer to a message saved
        // earlier in this same call.
        for (IMMessage msg : messagesStatus) {
            if (msg.getConversationType() == ConversationType.PRIVATE) {
                updateMessageStatusForPrivate(realm, msg.getConversationId(), msg.getMsgStatus().getValue());
            } else {
                updateMessageStatus(realm, msg);
            }
        }

        realm.commitTransaction();
        realm.close();
        return true;
    }

    /**
     * 保存推送消息
     *
     * @param pushChatMessages
     * @param isUpdateLast     是否更新会话的最后一条消息
     * @return
     */
    public Observable<List<IMMessage>> saveMessages(List<ChatMessage.PushMessage> pushChatMessages, boolean isUpdateLast) {
        // Each push message is expanded by MessageHandler.handleChatMsgList on the same Realm, and
        // the resulting batch is stored. Every stored message is emitted in one list, in input
        // order. A push message that yields nothing is skipped.
        return RealmObservable
                .createObservable(realm -> {
                    List<IMMessage> msgList = new ArrayList<>();
                    for (ChatMessage.PushMessage pushMessage : pushChatMessages) {
                        List<IMMessage> messages = MessageHandler.handleChatMsgList(realm, pushMessage);
                        if (messages.size() > 0) {
                            msgList.addAll(messages);
                            List<MessageRealm> msgRealms = new ArrayList<>();
                            for (IMMessage message : messages) {
                                MessageRealm msgRealm = new MessageRealm();
                                msgToRealm(message, msgRealm);
                                msgRealms.add(msgRealm);
                            }
                            realm.insertOrUpdate(msgRealms);
                            // The batch's final element becomes the conversation's last message in
                            // SessionModel, but only when isUpdateLast is set and that element has
                            // a conversation id. The handler's ordering therefore decides which
                            // message wins.
                            IMMessage lastMessage = messages.get(messages.size() - 1);
                            if (isUpdateLast && !TextUtils.isEmpty(lastMessage.getConversationId())) {
                                getInstance(SessionModel.class).setLastMessage(realm, lastMessage.getConversationId(), lastMessage);
                            }
                        }
                    }
                    return msgList;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发消息(推送) 对现有信息的状态进行更新
     *
     * @param realm
     * @param msgStatus
     */
    private void updateMessageStatus(Realm realm, IMMessage msgStatus) {
        // Updates one stored message, matched by conversation and id, from a status push. A row
        // already withdrawn is left unchanged, so a read receipt arriving after a withdrawal
        // cannot flip its status back. Otherwise status and unread count are overwritten, and the
        // content is replaced only when the incoming status is withdrawing.
        MessageRealm msgRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", msgStatus.getConversationId()).and()
                .equalTo("messageId", msgStatus.getMessageId())
                .findFirst();
        if (msgRealm != null) {
            if (msgRealm.getMsgStatus() != MsgStatus.withdrawing.getValue()) {
                msgRealm.setMsgStatus(msgStatus.getMsgStatus().getValue());
                msgRealm.setUnReadCount(msgStatus.getUnReadCount());
                if (msgStatus.getMsgStatus() == MsgStatus.withdrawing) {
                    msgRealm.setContent(msgStatus.getContent());
                }
            }
        }
    }

    /**
     * 消息撤回/已读
     *
     * @param realm             数据库操作
     * @param conversationId 会话id
     * @param msgState 根据场景传入消息状态
     */
    private void updateMessageStatusForPrivate(Realm realm, String conversationId, int msgState) {
        // In private chats a status push applies to the whole conversation. Every outgoing message
        // that is not withdrawn, failed or still sending gets msgState in one bulk setInt. For
        // example, a read receipt marks all delivered outgoing messages read, while a failed one
        // keeps its failed status.
        RealmResults<MessageRealm> msgRealm = realm.where(MessageRealm.class)
                .equalTo("directType", MsgDirect.Out.getValue()).and()
                .equalTo("conversionId", conversationId).and()
                .notEqualTo("msgStatus",MsgStatus.withdrawing.getValue()).and()
                .notEqualTo("msgStatus", MsgStatus.fail.getValue()).and()
                .notEqualTo("msgStatus",MsgStatus.sending.getValue())
                .findAll();
        if (msgRealm != null && msgRealm.size() > 0) {
            msgRealm.setInt("msgStatus", msgState);
        }
    }

    /**
     * 获取指定的消息列表
     *
     * @param conversionId
     * @return
     */
    public List<IMMessage> getMessages(String conversionId, List<String> messageIds) {
        // Loads the listed ids within one conversation using a short-lived Realm. Rows are
        // converted before close, because managed rows cannot be read once the Realm is closed.
        // Missing ids are simply absent, and the order follows Realm's results rather than
        // messageIds.
        Realm realm = DbManager.getInstance().getRealm();
        String[] messageId = new String[messageIds.size()];
        messageIds.toArray(messageId);
        RealmResults<MessageRealm> msgRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversionId)
                .in("messageId", messageId)
                .findAll();
        List<IMMessage> msgList = new ArrayList<>();
        if (msgRealm != null && msgRealm.size() > 0) {
            for (MessageRealm realmResult : msgRealm) {
                msgList.add(realmToMessage(realmResult));
            }
        }
        realm.close();
        return msgList;
    }

    /**
     * 按照时间区间进行查询 该时间内的第一条消息内容
     *
     * @param conversionId
     * @param startTime
     * @param endTime
     * @return
     */
    public Observable<List<IMMessage>> findDayDateMessage(String conversionId, long startTime, long endTime) {
        // Produces one marker per date string within [startTime, endTime], both inclusive. Each
        // marker is a bare Message holding only time and sequence. Messages at 09:00 and 15:00 on
        // one day and at 08:00 the next give two markers: the 09:00 one and the 08:00 one.
        return RealmObservable
                .createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {
                        RealmResults<MessageRealm> msgRealm = realm.where(MessageRealm.class)
                                .equalTo("conversionId", conversionId)
                                .greaterThanOrEqualTo("time", startTime)
                                .and()
                                .lessThanOrEqualTo("time", endTime)
                                .sort("time", Sort.ASCENDING)
                                .findAll();
                        // Holds the date strings already emitted. Rows arrive in ascending time,
                        // so the first hit for a date is its earliest message.
                        Set<String> existDayDate = new HashSet<>();
                        List<IMMessage> msgList = new ArrayList<>();
                        for (MessageRealm realmResult : msgRealm) {
                            String dayDate = DateUtil.formatDate(realmResult.getTime());
                            if (!existDayDate.contains(dayDate)) {

                                IMMessage message = new Message();
                                message.setTime(realmResult.getTime());
                                message.setSequence(realmResult.getSequence());
                                msgList.add(message);
                                existDayDate.add(dayDate);
                            }
                        }

                        return msgList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询 sequence 区间 [sequence, lastSequence) 内的消息
     *
     * @param conversationId
     * @param sequence
     * @param lastSequence
     * @return
     */
    public Observable<List<IMMessage>> findReplyMessage(String conversationId, long sequence, long lastSequence) {
        // greaterThan(sequence - 1) selects sequence and above, and the loop then drops rows at or
        // past lastSequence. With sequence 10 and lastSequence 15, this returns 10 to 14 in
        // ascending order. Each reply message also gets its quoted message, looked up through the
        // separate Realm that getMessageById(String) opens.
        return RealmObservable
                .createObservable(realm -> {
                    List<MessageRealm> msgRealmList = realm.copyFromRealm(realm.where(MessageRealm.class)
                            .equalTo("conversionId", conversationId)
                            .greaterThan("sequence", sequence - 1)
                            .findAll()
                            .sort("sequence", Sort.ASCENDING));
                    List<IMMessage> msgList = new ArrayList<>();
                    for (MessageRealm msgRealm : msgRealmList) {
                        if (msgRealm.getSequence() < lastSequence) {
                            IMMessage message = realmToMessage(msgRealm);
                            if (message.getMsgType() == MsgType.reply) {
                                TextMessage textMessage = AppUtil.fromJson(msgRealm.getContent(), TextMessage.class);
                                IMMessage replyMessage = getMessageById(textMessage.getQuoteMessageID());
                                message.setQuoteMessageID(textMessage.getQuoteMessageID());
                                message.setReplyMessage(replyMessage);
                            }
                            msgList.add(message);
                        }
                    }
                    return msgList;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 设置已读
     *
     * @param realm
     * @param sessionID
     */
    public void readMessage(Realm realm, String sessionID) {
        // Marks every incoming unread message of the conversation as read in one bulk update.
        // Needs a write transaction on the caller's Realm. Outgoing messages are not touched.
        RealmResults<MessageRealm> results = realm.where(MessageRealm.class)
                .equalTo("conversionId", sessionID).and()
                .equalTo("directType", MsgDirect.In.getValue()).and()
                .equalTo("msgStatus", MsgStatus.unread.getValue())
                .findAll();

        if (results != null && results.size() > 0) {
            results.setInt("msgStatus", MsgStatus.read.getValue());
        }
    }

    /**
     * 根据messageId查询消息
     *
     * @param messageID
     * @return
     */
    public Observable<IMMessage> queryMessageById(String messageID) {
        // Looks up one message by id on the io scheduler through getMessageById(Realm, String).
        return RealmObservable
                .createObservable(realm -> getMessageById(realm, messageID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 会话的最后一条消息
     *
     * @param sessionId
     * @return
     */
    public IMMessage getLastMessages(String sessionId) {
        // Opens and closes its own Realm around getLastMessages(Realm, String). The result is
        // fully converted, so it stays usable after close.
        Realm realm = DbManager.getInstance().getRealm();
        IMMessage message = getLastMessages(realm,sessionId);
        realm.close();
        return message;
    }

    /**
     * Returns the message with the highest sequence in the conversation, whatever its status,
     * unlike getLastSequence. With no messages, an empty Message is returned, so callers never get
     * null. A reply message also gets its quoted message attached.
     */
    public IMMessage getLastMessages(Realm realm,String sessionId) {
        IMMessage message = null;
        if (realm.where(MessageRealm.class).equalTo("conversionId", sessionId).count() > 0) {
            //查询 sequence 最大的一条消息
            MessageRealm msgRealm = realm.where(MessageRealm.class)
                    .equalTo("conversionId", sessionId)
                    .sort("sequence", Sort.DESCENDING)
                    .findFirst();
            if (msgRealm != null) {
                message = realmToMessage(realm.copyFromRealm(msgRealm));
                if (message.getMsgType() == MsgType.reply) {
                    TextMessage textMessage = AppUtil.fromJson(msgRealm.getContent(), TextMessage.class);
                    IMMessage replyMessage = getMessageById(textMessage.getQuoteMessageID());
                    message.setQuoteMessageID(textMessage.getQuoteMessageID());
                    message.setReplyMessage(replyMessage);
                }
            }
        }

        if (message == null) {
            message = new Message();
        }
        return message;
    }


    /**
     * 查询消息
     *
     * @param messageID
     * @return
     */
    public IMMessage getMessageById(String messageID) {
        // Returns null for an empty id without opening Realm. Otherwise it looks the id up on a
        // fresh DbManager Realm and converts before closing. The paging and reply methods call
        // this once for every reply message they return.
        if (TextUtils.isEmpty(messageID)) return null;
        Realm realm = DbManager.getInstance().getRealm();
        IMMessage message = getMessageById(realm, messageID);
        realm.close();
        return message;
    }

    /**
     * 获取所有 图片消息
     *
     * @param conversationId
     * @return
     */
    public List<IMMessage> getSycMessagesImageByConversionId(String conversationId) {

        // Synchronous list of the conversation's image messages, with withdrawn ones excluded and
        // the oldest sequence first. Rows are copied out before conversion, and the Realm is
        // closed afterwards.
        Realm realm = DbManager.getInstance().getRealm();

        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversationId).and()
                .equalTo("msgType", MsgType.image.getValue()).and()
                .notEqualTo("msgStatus", MsgStatus.withdrawing.getValue()).findAll()
                .sort("sequence", Sort.ASCENDING);
        List<MessageRealm> msgRealmList = realm.copyFromRealm(realmResults);


        List<IMMessage> msgList = new ArrayList<>();

        for (MessageRealm msgRealm : msgRealmList) {
            msgList.add(realmToMessage(msgRealm));
        }

        realm.close();

        return msgList;
    }

    /**
     * 获取指定回复消息的list
     *
     * @param conversationId
     * @return
     */
    public List<IMMessage> getSycMessagesReplyListByQuoteMessageID(String conversationId, String quoteId) {

        // Opens a Realm for the private overload and closes it after all rows are converted.
        Realm realm = DbManager.getInstance().getRealm();

        List<IMMessage> msgList = getSycMessagesReplyListByQuoteMessageID(realm,conversationId,quoteId);

        realm.close();

        return msgList;
    }


    /**
     * Loads every non-withdrawn reply in the conversation in ascending sequence, parses each
     * content as TextMessage, and keeps those whose quoteMessageID equals quoteId, attaching the
     * quoted message to each. The filter runs in Java because the quote id lives inside the JSON
     * content. quoteId must not be null, since equals is called on it.
     */
    private List<IMMessage> getSycMessagesReplyListByQuoteMessageID(Realm realm,String conversationId,String quoteId){
        LogUtil.d("convertView","getSycMessagesReplyListByQuoteMessageID conversionId = "+conversationId + " quoteMessageID = "+ quoteId);
        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversationId).and()
                .equalTo("msgType", MsgType.reply.getValue()).and()
                .notEqualTo("msgStatus", MsgStatus.withdrawing.getValue()).findAll()
                .sort("sequence", Sort.ASCENDING);
        List<MessageRealm> msgRealmList = realm.copyFromRealm(realmResults);

        List<IMMessage> msgList = new ArrayList<>();

        for (MessageRealm msgRealm : msgRealmList) {

            LogUtil.d("convertView","getSycMessagesReplyListByQuoteMessageID content = "+msgRealm.getContent());

            IMMessage message = realmToMessage(msgRealm);

            TextMessage textMessage = AppUtil.fromJson(msgRealm.getContent(), TextMessage.class);
            //过滤掉非本次回复的ID

            if (quoteId.equals(textMessage.getQuoteMessageID())){
                IMMessage replyMessage = getMessageById(textMessage.getQuoteMessageID());
                message.setQuoteMessageID(textMessage.getQuoteMessageID());
                message.setReplyMessage(replyMessage);
                msgList.add(message);
            }


        }
        return msgList;
    }

    /**
     * 获取当前会话的未读消息总数
     *
     * @param conversationId
     * @return
     */
    public int getUnreadCount(Realm realm, final String conversationId) {
        // Counts incoming messages still unread in the conversation; 0 when none match.
        int count = 0;
        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversationId)
                .and()
                .equalTo("directType", MsgDirect.In.getValue())
                .and()
                .equalTo("msgStatus", MsgStatus.unread.getValue())
                .findAll();

        if (realmResults != null && realmResults.size() > 0)
            count = realmResults.size();

        return count;
    }

    /**
     * An empty id returns null, and a missing row also gives null through realmToMessage. The
     * returned Message is a new object, not a managed row, so it outlives the Realm.
     */
    public IMMessage getMessageById(Realm realm, String messageID) {
        if (TextUtils.isEmpty(messageID)) return null;

        MessageRealm msgRealm = realm.where(MessageRealm.class).equalTo("messageId", messageID).findFirst();
        return realmToMessage(msgRealm);
    }

    /**
     * 用新消息替换旧消息，并更新会话的最后一条消息
     *
     * @param newMessage
     * @param oldmessageId
     * @param newMessageId
     */
    public Observable<Boolean> updateMessage(IMMessage newMessage, String oldmessageId, String newMessageId) {
        // Replaces a stored message with newMessage under newMessageId. The old row is deleted
        // first, so equal old and new ids still end as a single row. Then the new row is written,
        // and the existing conversation's messageId and lastMessage text are pointed at it. A
        // missing conversation is not created.
        return RealmObservable
                .createObservable(realm -> {

                    MessageRealm oldMsgRealm = realm.where(MessageRealm.class)
                            .equalTo("messageId", oldmessageId)
                            .findFirst();

                    if (oldMsgRealm != null) {
                        oldMsgRealm.deleteFromRealm();
                    }

                    MessageRealm msgRealm = new MessageRealm();
                    msgToRealm(newMessage, msgRealm);
                    // Applied after msgToRealm, which copies the message's own id, so newMessageId
                    // overrides it.
                    msgRealm.setMessageId(newMessageId);
                    realm.insertOrUpdate(msgRealm);

                    ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", newMessage.getConversationId()).findFirst();
                    if (conversationRealm != null) {
                        conversationRealm.setMessageId(newMessageId);
                        conversationRealm.setLastMessage(newMessage.getContent());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 压缩选中的图片和视频
     *
     * @param localMedias
     * @return
     */
    public Observable<LocalMedia> compressMediaFile(List<LocalMedia> localMedias) {
        // Runs syncCompressMediaFile to completion on an io thread with blockingSubscribe,
        // relaying each item, error and completion to the outer emitter. Subscribers receive the
        // items on the main thread in input order.
        return Observable.create((ObservableOnSubscribe<LocalMedia>) emitter -> {
            syncCompressMediaFile(localMedias).blockingSubscribe(
                    emitter::onNext,
                    error -> emitter.onError(error),
                    () -> {
                        emitter.onComplete();
                    });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Compresses each picked item in order and emits the same LocalMedia objects, updated in
     * place. Videos are re-encoded into the compress-video directory and measured by handleMedia.
     * Images go through Luban into the preview directory and get a compress path. An empty list
     * emits neither items nor completion.
     */
    private Observable<LocalMedia> syncCompressMediaFile(List<LocalMedia> localMedias) {
        return Observable.create((ObservableOnSubscribe<LocalMedia>) emitter -> {
            for (int i = 0; i < localMedias.size(); i++) {
                final LocalMedia lm = localMedias.get(i);
                // Completion is signalled by whichever branch handles the final index, success or
                // not, rather than after the loop.
                boolean isFinish = i == localMedias.size() - 1;
                if (PictureMimeType.isHasVideo(lm.getMimeType())) {
                    boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
                    // When SdkVersionUtils reports Android Q, getAndroidQToPath is the source
                    // instead of getPath; the image branch below makes the same choice.
                    final String originalPath = isAndroidQ ? lm.getAndroidQToPath() : lm.getPath();
                    // 压缩视频
                    String outPutPath = AppConfig.getCompressVideoPath() + FileUtils.getFileNameByLocalPath(originalPath) + ".mp4";
                    // The output path is the compress-video directory plus
                    // FileUtils.getFileNameByLocalPath of the source with .mp4 appended, and
                    // handleMedia reads that path next.
                    VideoUtil.compressVideoLow(App.getContext(), originalPath, outPutPath, null);

                    handleMedia(outPutPath, lm, originalPath, emitter, isFinish);
                } else {
                    final String originalPath = SdkVersionUtils.checkedAndroid_Q() ? lm.getAndroidQToPath() : lm.getPath();
                    final String compressPath = AppConfig.getPreviewImagePath();
                    try {
                        File file = new File(originalPath);
                        // Reset before trying, so a failed image is emitted with compressed false
                        // and no compress path set by this call.
                        lm.setCompressed(false);

                        List<File> files = Luban.with(App.getContext()).load(file)
                                .setTargetDir(compressPath)
                                .setFocusAlpha(false)
                                .get();

                        if (files.size() > 0) {
                            File compressedFile = files.get(0);
                            lm.setCompressPath(compressedFile.getAbsolutePath());
                            emitter.onNext(lm);

                            if (isFinish) {
                                emitter.onComplete();
                            }
                        } else {
                            // An empty Luban result is turned into an exception so it takes the
                            // same fallback as a thrown error.
                            throw new RuntimeException("压缩失败");
                        }
                    } catch (Exception error) {
                        // A failed image is still emitted unchanged, so one bad file does not stop
                        // the rest of the batch.
                        emitter.onNext(lm);
                        error.printStackTrace();
                        if (isFinish) {
                            emitter.onComplete();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Points the LocalMedia at the compressed video and fills in its size and dimensions from the
     * file's metadata. A portrait pick (height greater than width) whose file reports landscape
     * dimensions gets them swapped: a 1080x1920 pick with a file reporting 1280x720 ends 720 wide
     * and 1280 high. If metadata reading fails, the item keeps its picked paths and sizes. It is
     * emitted in finally in every case.
     */
    private static void handleMedia(String videoPath, final LocalMedia lm, String originalPath, ObservableEmitter<LocalMedia> emitter, boolean isFinish) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);

            int oWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

            int oHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            // Released before the values are used. The catch block releases again inside a guarded
            // try, since the failure may have happened before this call.
            mmr.release();

            boolean isOrientation = lm.getHeight() > lm.getWidth();
            File file = new File(videoPath);

            lm.setOriginalPath(originalPath);
            lm.setAndroidQToPath(videoPath);
            lm.setPath(videoPath);
            lm.setWidth(isOrientation && oWidth > oHeight ? oHeight : oWidth);
            lm.setHeight(isOrientation && oWidth > oHeight ? oWidth : oHeight);

            lm.setSize(file.length());
        } catch (Exception e) {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
            e.printStackTrace();
        } finally {
            emitter.onNext(lm);
            if (isFinish) {
                emitter.onComplete();
            }
        }
    }

    /**
     * 压缩图片，返回原文件和压缩后的文件，失败时两者都是原文件
     *
     * @param originalFile
     * @return
     */
    public Observable<Pair<File, File>> compressImgFile(File originalFile) {
        // Compresses one image through AppUtil.doCompress into the preview directory under the
        // original file name and emits one pair of original and result. On failure the pair is
        // (original, original), so pair.second is usable either way. Completion depends on
        // doCompress calling one of the listener methods.
        return Observable.create((ObservableOnSubscribe<Pair<File, File>>) emitter -> {
            String outPutPath = AppConfig.getPreviewImagePath() + originalFile.getName();
            String[] cmd = AppUtil.compressImageCmd(originalFile.getAbsolutePath(), outPutPath, 100);
            AppUtil.doCompress(cmd, new FfmpegCompressListener() {
                @Override
                public void onFailed() {
                    emitter.onNext(new Pair<>(originalFile, originalFile));
                    emitter.onComplete();
                }

                @Override
                public void onSuccess() {
                    emitter.onNext(new Pair<>(originalFile, new File(outPutPath)));
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除消息附件对应的本地文件
     *
     * @param messageRealm
     */
    public void delAttachFile(MessageRealm messageRealm) {
        // Removes the local files behind a row before it is deleted. Audio and file both parse as
        // FileAttachment; video removes both its video file and its image file; image delegates to
        // ImageAttachment.removeImgFile. A path is deleted only when it starts with the app's root
        // directory path, so remote URLs and outside files stay. Exceptions are logged and
        // swallowed, so row deletion proceeds.
        if (messageRealm == null) return;

        try {
            LogUtil.d(TAG, "delAttachFile content : " + messageRealm.getContent());
            if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.audio
                    || MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.file) {
                FileAttachment fileAttachment = AppUtil.fromJson(messageRealm.getContent(), FileAttachment.class);

                if (fileAttachment == null) return;
                // A file that no longer exists is skipped, including the
                // FileUtils.updateFileFromDatabase call made after a deletion.
                if (!TextUtils.isEmpty(fileAttachment.getUrl()) && fileAttachment.getUrl().startsWith(AppConfig.getRootDir().getPath())) {
                    //删除文件
                    File file = new File(fileAttachment.getUrl());
                    if (file.exists()) {
                        file.delete();
                        FileUtils.updateFileFromDatabase(App.getContext(), file);
                    }
                }
            } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.image) {
                ImageAttachment imageAttachment = AppUtil.fromJson(messageRealm.getContent(), ImageAttachment.class);
                // There is no null check here, unlike the other branches: a null parse throws and
                // ends in the catch below.
                imageAttachment.removeImgFile();
            } else if (MsgType.directionOfValue(messageRealm.getMsgType()) == MsgType.video) {
                VideoAttachment videoAttachment = AppUtil.fromJson(messageRealm.getContent(), VideoAttachment.class);
                if (videoAttachment == null) return;
                //如果是本地文件 尝试删除本地文件
                if (!TextUtils.isEmpty(videoAttachment.getVideoUrl()) && videoAttachment.getVideoUrl().startsWith(AppConfig.getRootDir().getPath())) {
                    //删除文件
                    File file = new File(videoAttachment.getVideoUrl());
                    if (file.exists()) {
                        file.delete();
                        FileUtils.updateFileFromDatabase(App.getContext(), file);
                    }
                }
                //如果是本地图片文件 尝试删除本地文件
                if (!TextUtils.isEmpty(videoAttachment.getImgUrl()) && videoAttachment.getImgUrl().startsWith(AppConfig.getRootDir().getPath())) {
                    //删除文件
                    File file = new File(videoAttachment.getImgUrl());
                    if (file.exists()) {
                        file.delete();
                        FileUtils.updateFileFromDatabase(App.getContext(), file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "delAttachFile Exception : " + e.getMessage());
        }
    }

    /**
     * 修改 远程消息回复次数
     *
     * @param messageID
     * @param replyNum
     */
    public Observable<Boolean> updateReplyNumMessage(String conversionId, String messageID, int replyNum) {
        // Sets the reply count to an absolute value on a new thread; a missing message is ignored.
        return RealmObservable
                .createObservable(realm -> {
                    updateReplyNumMessage(realm, conversionId, messageID, replyNum);
                    return true;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes replyNum as given, with no lower bound. The row is matched by conversation and id, so
     * the same id in another conversation is untouched. Needs a write transaction.
     */
    public void updateReplyNumMessage(Realm realm, String conversionId, String messageID, int replyNum) {
        MessageRealm msgRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversionId).and()
                .equalTo("messageId", messageID).findFirst();
        if (msgRealm != null) {
            msgRealm.setReplyNum(replyNum);
        }
    }

    /**
     * 增加 远程消息回复次数
     *
     * @param messageID
     */
    public Observable<Integer> addReplyNumMessage(String conversionId, String messageID) {
        // Emits the count after the increment, or 0 when the message is not stored locally.
        return RealmObservable
                .createObservable(realm -> addReplyNumMessage(realm, conversionId, messageID))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Increments by one and returns the new value: a stored 4 becomes 5, and 5 is returned. 0 is
     * returned when no row matched.
     */
    public int addReplyNumMessage(Realm realm, String conversionId, String messageID) {
        int replyNum = 0;
        MessageRealm msgRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversionId).and()
                .equalTo("messageId", messageID).findFirst();
        if (msgRealm != null) {
            replyNum = msgRealm.getReplyNum() + 1;
            msgRealm.setReplyNum(replyNum);
        }
        return replyNum;
    }

    /**
     * 减少 远程消息回复次数
     *
     * @param messageID
     */
    public Observable<Integer> delReplyNumMessage(String conversionId, String messageID) {
        // Emits the count after the decrement, or 0 when the message is not stored locally.
        return RealmObservable
                .createObservable(realm -> delReplyNumMessage(realm, conversionId, messageID))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Decrements but never below zero: 3 becomes 2, while 1 and 0 both become 0. A result of 0 can
     * therefore mean either an emptied count or no matching row.
     */
    public int delReplyNumMessage(Realm realm, String conversionId, String messageID) {
        int replyNum = 0;
        MessageRealm msgRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", conversionId).and()
                .equalTo("messageId", messageID).findFirst();
        if (msgRealm != null) {
            replyNum = msgRealm.getReplyNum() > 1 ? msgRealm.getReplyNum() - 1 : 0;
            msgRealm.setReplyNum(replyNum);
        }
        return replyNum;
    }

    /**
     * Opens a Realm just for the existence check and closes it afterwards.
     */
    public boolean checkMessageIDIsExist(String messageID) {
        Realm realm = DbManager.getInstance().getRealm();
        boolean isExist = checkMessageIDIsExist(realm, messageID);
        realm.close();
        return isExist;
    }

    /**
     * 查找是否存在这条消息
     *
     * @param realm
     * @param messageID
     * @return
     */
    public boolean checkMessageIDIsExist(Realm realm, String messageID) {
        // True when at least one row carries the id, in any conversation.
        RealmResults<MessageRealm> messageResults = realm.where(MessageRealm.class)
                .equalTo("messageId", messageID).findAll();

        return (messageResults != null && !messageResults.isEmpty());
    }

    /**
     * 分页查询消息（每页20条）
     *
     * @param conversationId
     * @param beforeSequenceID 上一页最后一条消息sequenceID，用于查询条件
     * @return
     */
    public Observable<List<IMMessage>> getMessagesByConversionId(String conversationId, final long beforeSequenceID) {
        // Pages backwards 20 at a time: beforeSequenceID -1 gives the newest 20, and any other
        // value gives the 20 just below it. The descending sort lets limit(20) keep the newest
        // rows, which are then re-sorted ascending. With sequences 1 to 50 and beforeSequenceID
        // 31, the page is 11 to 30, and the next call passes 11. Reply messages get their quoted
        // message attached.
        LogUtil.e("getMessagesByConversionId");
        return RealmObservable.createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {
                        // start and end only feed the timing log.
                        long start = System.currentTimeMillis();
                        RealmQuery<MessageRealm> query = realm.where(MessageRealm.class)
                                .equalTo("conversionId", conversationId);

                        // -1 is the sentinel for no upper bound.
                        if (beforeSequenceID != -1) {
                            query.lessThan("sequence", beforeSequenceID);
                        }

                        List<MessageRealm> msgRealmList = realm.copyFromRealm(query.sort("sequence", Sort.DESCENDING)
                                .limit(20)
                                .findAll()
                                .sort("sequence", Sort.ASCENDING));

                        long end = System.currentTimeMillis();
                        LogUtil.d(TAG, "take time : " + (end - start));
                        List<IMMessage> msgList = new ArrayList<>();

                        for (MessageRealm msgRealm : msgRealmList) {
                            IMMessage message = realmToMessage(msgRealm);
                            if (message.getMsgType() == MsgType.reply) {
                                TextMessage textMessage = AppUtil.fromJson(msgRealm.getContent(), TextMessage.class);
                                IMMessage replyMessage = getMessageById(textMessage.getQuoteMessageID());
                                message.setReplyMessage(replyMessage);
                                message.setQuoteMessageID(textMessage.getQuoteMessageID());
                            }
                            msgList.add(message);
                        }
                        return msgList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询指定 sequence 之后的消息
     *
     * @param conversationId
     * @param afterSequenceID 上一页最后一条消息sequenceID，用于查询条件
     * @return
     */
    public Observable<List<IMMessage>> getMessagesByConversionIdWithSearch(String conversationId, final long afterSequenceID) {
        // Loads forward from afterSequenceID, or the whole conversation for -1, in ascending order
        // and with no limit. An empty result stays empty. With sequences 1 to 50 and
        // afterSequenceID 45, rows 46 to 50 are found and then swapped for 31 to 50. A result of
        // 20 or more rows is returned whole.
        LogUtil.e("getMessagesByConversionIdWithSearch");
        return RealmObservable.createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {
                        long start = System.currentTimeMillis();
                        RealmQuery<MessageRealm> query = realm.where(MessageRealm.class)
                                .equalTo("conversionId", conversationId);

                        if (afterSequenceID != -1) {
                            query.greaterThan("sequence", afterSequenceID);
                        }

                        List<MessageRealm> msgRealmList = realm.copyFromRealm(query.findAll().sort("sequence", Sort.ASCENDING));

                        if (msgRealmList.size() > 0) {
                            // The newest-20 list is built whenever any row was found, and it is
                            // used only when the forward result is short.
                            List<MessageRealm> list2 = realm.copyFromRealm(realm.where(MessageRealm.class)
                                    .equalTo("conversionId", conversationId)
                                    .sort("sequence", Sort.DESCENDING)
                                    .limit(20)
                                    .findAll()
                                    .sort("sequence", Sort.ASCENDING));


                            //不足20条时改用会话最新的20条
                            if (msgRealmList.size() < 20) {
                                msgRealmList = list2;
                            }
                        }
                        long end = System.currentTimeMillis();
                        LogUtil.d(TAG, "take time : " + (end - start));
                        List<IMMessage> msgList = new ArrayList<>();

                        for (MessageRealm msgRealm : msgRealmList) {
                            IMMessage message = realmToMessage(msgRealm);
                            if (message.getMsgType() == MsgType.reply) {
                                TextMessage textMessage = AppUtil.fromJson(msgRealm.getContent(), TextMessage.class);
                                IMMessage replyMessage = getMessageById(textMessage.getQuoteMessageID());
                                message.setQuoteMessageID(textMessage.getQuoteMessageID());
                                message.setReplyMessage(replyMessage);
                            }
                            msgList.add(message);
                        }
                        return msgList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same filter as getMessagesByConversionId but without the 20-row limit, returning
     * everything below beforeSequenceID (or the whole conversation for -1) in ascending order.
     * Reply messages do not get their quoted message here.
     */
    public Observable<List<IMMessage>> getAllMessagesByConversionId(String conversationId, final long beforeSequenceID) {
        LogUtil.e("getMessagesByConversionId");
        return RealmObservable.createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {
                        long start = System.currentTimeMillis();
                        RealmQuery<MessageRealm> query = realm.where(MessageRealm.class)
                                .equalTo("conversionId", conversationId);

                        if (beforeSequenceID != -1) {
                            query.lessThan("sequence", beforeSequenceID);
                        }

                        List<MessageRealm> msgRealmList = realm.copyFromRealm(query.sort("sequence", Sort.ASCENDING)
                                .findAll());

                        long end = System.currentTimeMillis();
                        LogUtil.d(TAG, "take time : " + (end - start));
                        List<IMMessage> msgList = new ArrayList<>();

                        for (MessageRealm msgRealm : msgRealmList) {
                            IMMessage message = realmToMessage(msgRealm);
                            msgList.add(message);
                        }
                        return msgList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询所有 type 类型的消息
     *
     * @param conversationId
     * @param exts
     * @return
     */
    public Observable<List<IMMessage>> getMessagesByType(String conversationId, String[] exts, Integer[] type) {
        // Keeps messages whose type is in type, excludes withdrawn ones, and skips any for which
        // AttachmentManager.checkAttachFileExists is false. Other types pass without an extension
        // check. Results keep Realm's order, with no sort.
        return RealmObservable.createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {

                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class)
                                .equalTo("conversionId", conversationId).and()
                                .in("msgType", type).and()
                                .notEqualTo("msgStatus", MsgStatus.withdrawing.getValue()).findAll();
                        List<MessageRealm> msgRealmList = realm.copyFromRealm(realmResults);
                        List<IMMessage> msgList = new ArrayList<>();

                        for (MessageRealm msgRealm : msgRealmList) {
                            IMMessage curMessage = realmToMessage(msgRealm);
                            if (!getInstance(AttachmentManager.class).checkAttachFileExists(curMessage)) continue;
                            if (curMessage.getMsgType() == MsgType.file) {
                                // The cast relies on realmToAttachMsg building a FileAttachment
                                // for non-withdrawn file messages; withdrawn rows were already
                                // excluded by the query.
                                FileAttachment curAtt = (FileAttachment) curMessage.getMsgAttachment();
                                String curExt = curAtt.getExt();
                                for (String ext : exts) {
                                    // A file is kept when any entry of exts ends with its ext, so
                                    // the ext "pdf" matches an entry ".pdf". A file with a null
                                    // ext is dropped.
                                    if (curExt != null && ext.endsWith(curExt)) {
                                        msgList.add(curMessage);
                                        break;
                                    }
                                }
                            } else {
                                msgList.add(curMessage);
                            }
                        }
                        return msgList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取所有 回复消息 的集合
     *
     * @param conversationId
     * @return
     */
    public Observable<List<IMMessage>> getMessagesReplyListByQuoteMessageID(String conversationId, String quoteId) {
        // Runs the private reply-list query off the main thread through the static
        // getReplyListByQuote bridge.
        return RealmObservable.createObservable(new Function<Realm, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Realm realm) throws Exception {
                        return getReplyListByQuote(MessageModel.this, realm, conversationId, quoteId);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous form of getLastSequence with its own short-lived Realm; 0 when the conversation
     * has no delivered message.
     */
    public long getSycLastSequence(String sessionId) {

        Realm realm = DbManager.getInstance().getRealm();

        long lastSequence = getLastSequence(realm, sessionId);
        realm.close();
        return lastSequence;
    }

    /**
     * 获取指定会话的群消息已读最后sequence（已读的第一条）
     *
     * @param sessionId 会话id
     * @return 已读第一条消息的sequence
     */
    public long getUnReadMessageSequence(Realm realm, String sessionId) {
        // Returns the sequence of an outgoing message already marked read, or 0 for an empty
        // session id or no match. findFirst has no sort here, so the row is the first one Realm's
        // query yields.
        if (TextUtils.isEmpty(sessionId)) return 0;
        MessageRealm messageRealm = realm.where(MessageRealm.class)
                .equalTo("conversionId", sessionId)
                .equalTo("directType", MsgDirect.Out.getValue())
                .equalTo("msgStatus", MsgStatus.read.getValue())
                .findFirst();
        if (messageRealm != null) {
            return messageRealm.getSequence();
        }
        return 0;
    }

    /**
     * Static bridge to the private getLastSequence(Realm, String) on the given model;
     * getLastSequence(String) calls it.
     */
    public static long lastSequenceOf(MessageModel messageModel, Realm realm, String sessionId) {
        return messageModel.getLastSequence(realm, sessionId);
    }

    /**
     * Static bridge to the private reply-list query on the given model;
     * getMessagesReplyListByQuoteMessageID calls it.
     */
    public static List<IMMessage> getReplyListByQuote(MessageModel messageModel, Realm realm, String conversationId,
                                                 String quoteId) {
        return messageModel.getSycMessagesReplyListByQuoteMessageID(realm, conversationId, quoteId);
    }

    /**
     * 在求职助手消息中搜索职位，匹配空间名、职位名或技能
     *
     * @param keyword
     * @return
     */
    public Observable<List<SearchJob>> searchJobMessages(String keyword) {
        // Searches in two passes. Realm first narrows to jobPositionMsg rows of the job-assistant
        // conversation whose raw JSON contains the keyword, ignoring case, newest first. Each row
        // is then parsed, and its positions are checked in Java against the space name, position
        // name and skills, because the JSON match can hit any text in the payload. The keyword
        // must not be null.
        return RealmObservable.createObservable(realm -> {
            String jobAssistantId = ConvsersationUtil.getJobAssistant();
            RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                    .equalTo("conversionId", jobAssistantId)
                    .equalTo("msgType", MsgType.jobPositionMsg.getValue())
                    .contains("content", keyword, Case.INSENSITIVE)
                    .sort("time", Sort.DESCENDING)
                    .findAll();
            List<SearchJob> jobList = new ArrayList<>();
            if (msgRealms != null && !msgRealms.isEmpty()) {
                // Lower-cased once and compared with lower-cased names, mirroring the
                // case-insensitive contains of the database pass.
                String lowerKeyword = keyword.toLowerCase();
                for (MessageRealm msgRealm : msgRealms) {
                    IMMessage message = realmToMessage(msgRealm);
                    long time = message.getTime();
                    JobAssistantMsg jobAssistantMsg = message.getJobAssistantMsg();
                    JobMsgSpace space = jobAssistantMsg.getSpace();
                    boolean spaceMatched = space.getName().toLowerCase().contains(lowerKeyword);
                    for (JobMsgPosition position : jobAssistantMsg.getPositions()) {
                        boolean positionMatched = position.getName().toLowerCase().contains(lowerKeyword);
                        List<JobSkillData> skills = getSkills(position);
                        boolean skillMatched = false;
                        for (JobSkillData skill : skills) {
                            boolean matched = skill.getName().toLowerCase().contains(lowerKeyword);
                            if (matched) {
                                skillMatched = true;
                            }
                            // Every skill's flag is set, true or false, so the SearchJob records
                            // exactly which skills matched.
                            skill.setHighlight(matched);
                        }
                        // Highlighted skills are sorted ahead of the rest, and only when at least
                        // one matched. Skills Senior, Java and SQL with the keyword java put Java
                        // first.
                        if (skillMatched) {
                            //高亮的技能排在前面
                            Collections.sort(skills, (left, right) -> {
                                if (left.isHighlight()) {
                                    return -1;
                                }
                                if (right.isHighlight()) {
                                    return 1;
                                }
                                return 0;
                            });
                        }
                        // A position is dropped only when none of the three matched, so a matching
                        // space name returns all of its positions.
                        if (!skillMatched && !positionMatched && !spaceMatched) {
                            continue;
                        }
                        // Produces one SearchJob per matching position, stamped with the time of
                        // the message it came from.
                        jobList.add(new SearchJob(keyword, space, position, skills, time));
                    }
                }
            }
            return jobList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the group nickname on incoming messages in one conversation whose receiver is targetId.
     * Needs a write transaction. Returns true whether or not anything changed.
     */
    public Boolean updateGroupMessageNameIn(Realm realm, String converscationId, String targetId, String groupNickName) {
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .equalTo("conversionId", converscationId).and()
                .equalTo("directType", MsgDirect.In.getValue()).and()
                .equalTo("receiver", targetId)
                .findAll();

        if (msgRealms != null && msgRealms.size() > 0) {
            msgRealms.setString("groupNickName", groupNickName);
        }
        return true;
    }

    /**
     * Works across several conversations and matches incoming messages whose receiver or
     * originUserIdentifier is targetId, so forwarded messages naming the member as origin also get
     * the nickname. beginGroup and endGroup keep the OR from bypassing the conversation and
     * direction conditions.
     */
    public boolean updateGroupMessageNameIn(Realm realm, List<String> conversationIds, String targetId, String groupNickName) {
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .in("conversionId", conversationIds.toArray(new String[0])).and()
                .equalTo("directType", MsgDirect.In.getValue()).and()
                .beginGroup()
                .equalTo("receiver", targetId)
                .or()
                .equalTo("originUserIdentifier", targetId)
                .endGroup()
                .findAll();

        if (msgRealms != null && msgRealms.size() > 0) {
            msgRealms.setString("groupNickName", groupNickName);
        }
        return true;
    }

    /**
     * Refreshes stored display data from a group member through updateMessage.
     */
    public Boolean updateMessageByMember(Realm realm, GroupMember member) {
        return updateMessage(realm, member.getIdentifier(), member.getLastName(), member.getRemarkName(), member.getAvatar());
    }

    /**
     * Applies a contact change to every message the identifier sent or received, in any
     * conversation. Name and avatar are overwritten, but remarkName is left unchanged, unlike
     * updateMessage. Needs a write transaction.
     */
    public Boolean updateMessageByContactChangeMsg(Realm realm, String identifier, ContactChangeMsg changeMsg) {
        String nickName = AppUtil.getNickName("", changeMsg.getLastName());
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .equalTo("sender", identifier).or()
                .equalTo("receiver", identifier)
                .findAll();

        if (msgRealms != null && msgRealms.size() > 0) {
            msgRealms.setString("name", nickName);
            msgRealms.setString("avatar", changeMsg.getAvatar());
        }
        return true;
    }

    /**
     * Contact-entity form of updateMessage, using the entity's remark as the remark name.
     */
    public Boolean updateMessageByContactContactEntity(Realm realm, String identifier, ContactEntity contactEntity) {
        return updateMessage(realm, identifier, contactEntity.getLastName(), contactEntity.getRemark(), contactEntity.getAvatar());
    }

    /**
     * Overwrites remarkName, name and avatar on every message the identifier sent or received,
     * across all conversations, with bulk setString calls. Needs a write transaction. Returns true
     * whether or not anything matched.
     */
    public Boolean updateMessage(Realm realm, String identifier, String lastName, String remarkName, String avatar) {
        String nickName = AppUtil.getNickName("", lastName);
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .equalTo("sender", identifier).or()
                .equalTo("receiver", identifier)
                .findAll();

        if (msgRealms != null && msgRealms.size() > 0) {
            msgRealms.setString("remarkName", remarkName);
            msgRealms.setString("name", nickName);
            msgRealms.setString("avatar", avatar);
        }

        return true;
    }

    /**
     * 更新指定用户相关消息的备注名
     *
     * @param identifier
     * @param remarkName
     */
    public Observable<Boolean> updateMessageRemarkName(String identifier, String remarkName) {
        // Changes only remarkName on messages the identifier sent or received, on a new thread.
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                                .equalTo("sender", identifier).or()
                                .equalTo("receiver", identifier)
                                .findAll();
                        if (msgRealms != null && msgRealms.size() > 0) {
                            msgRealms.setString("remarkName", remarkName);
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新红包状态
     *
     * @param messageId
     * @param status
     */
    public Disposable updateRedPacketStatus(String messageId, String status) {

        // Subscribes itself and returns the Disposable. It rewrites the stored RedpaperAttachment
        // JSON with the new status, converts the row, and on the main thread pushes the message to
        // VTUIHelper's message observable. When no row matches, an empty Message is pushed
        // instead.
        return RealmObservable
                .createObservable(new Function<Realm, IMMessage>() {
                    @Override
                    public IMMessage apply(Realm realm) throws Exception {

                        MessageRealm msgRealm = realm.where(MessageRealm.class)
                                .equalTo("messageId", messageId)
                                .findFirst();
                        if (msgRealm != null) {
                            RedpaperAttachment redpaperAttachment = AppUtil.fromJson(msgRealm.getContent(), RedpaperAttachment.class);
                            redpaperAttachment.setStatus(status);
                            msgRealm.setContent(redpaperAttachment.toJson());
                        }

                        // Converted after the content write, so the pushed attachment already has
                        // the new status.
                        IMMessage message = realmToMessage(msgRealm);
                        if (message == null) {
                            message = new Message();
                        }
                        return message;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    VTUIHelper.getInstance().getMsgObservable().notifyMsgUpdateToObserver(message);
                });

    }

    /**
     * Deletes the incoming messages of a conversation together with their local files; nothing is
     * marked withdrawn, and outgoing messages stay. This matches deleteAllOrInMessage with isAll
     * false, but runs on its own thread.
     */
    public Observable<Boolean> withdrawAllMessagesByConversionId(String conversationId) {
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {

                        RealmResults<MessageRealm> realmResults = realm.where(MessageRealm.class).equalTo("conversionId", conversationId).and().equalTo("directType", MsgDirect.In.getValue()).findAll();
                        if (realmResults != null) {
                            List<MessageRealm> msgList = realm.copyFromRealm(realmResults);
                            for (MessageRealm msgRealm : msgList) {
                                delAttachFile(msgRealm);
                            }
                            realmResults.deleteAllFromRealm();
                        }

                        return true;
                    }

                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks the row withdrawn and records its operator, then recomputes the conversation's last
     * message through SessionModel. It pushes the conversation unread count to VTUIHelper
     * observers, plus the space unread count when the row has a spaceId. The status is changed
     * before getLastMessages so the recomputed last message already shows the withdrawal. An
     * unknown id yields an empty Message and no event.
     */
    public Observable<IMMessage> withDrawing(WithDrawing withDrawing) {
        return RealmObservable
                .createObservable(realm -> {

                    MessageRealm msgRealm = realm.where(MessageRealm.class)
                            .equalTo("messageId", withDrawing.getMessageId())
                            .findFirst();
                    if (msgRealm != null) {
                        //修改消息内容
                        msgRealm.setMsgStatus(MsgStatus.withdrawing.getValue());
                        msgRealm.setOperator(withDrawing.getOperator());

                        //更新conversation
                        IMMessage lastMessage = getInstance(MessageModel.class).getLastMessages(realm, msgRealm.getConversionId());
                        // The value returned by setLastMessage is broadcast below as the
                        // conversation's unread count.
                        long unReadCount = getInstance(SessionModel.class).setLastMessage(realm, msgRealm.getConversionId(), lastMessage);
                        if (!TextUtils.isEmpty(msgRealm.getSpaceId())) {

                            long curSpaceUnReadCount = getInstance(SessionModel.class).syncSpaceUnReadCount(realm, msgRealm.getSpaceId());

                            VTUIHelper uiHelper = VTUIHelper.getInstance();

                            uiHelper.getSpaceObservable().notifySpaceUnreadCount(msgRealm.getSpaceId(), curSpaceUnReadCount);

                        }

                        VTUIHelper uiHelper = VTUIHelper.getInstance();

                        uiHelper.getConversationObservable().notifyConversationUnreadCount(msgRealm.getConversionId(), unReadCount);
                    }
                    // realmToAttachMsg skips withdrawn rows, so this message has no attachment,
                    // and removeWithdrawMsgFile parses the content again to find files. message is
                    // null only when no row matched, which skips the file cleanup and the
                    // withdraw_msg event.
                    IMMessage message = realmToMessage(msgRealm);
                    if (message != null) {
                        //删除之前的文件消息
                        removeWithdrawMsgFile(message);
                        message.setMsgStatus(MsgStatus.withdrawing);

                        EventBusUtil.post("withdraw_msg", message);
                    }

                    if (message == null) {
                        message = new Message();
                    }
                    return message;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets actionStatus to 1 on every message in the conversation whose actionStatus is 0 and
     * whose time is strictly before time, so a message at exactly time is unchanged. After the
     * observable completes, update_customer_enter is posted on EventBus with the conversation id.
     */
    public Observable<Boolean> updateCustomerEnterMessage(String conversionId, long time) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                    .equalTo("conversionId", conversionId).and()
                    .equalTo("actionStatus", 0)
                    .lessThan("time", time)
                    .findAll();

            if (msgRealms != null && msgRealms.size() > 0) {
                for (MessageRealm msgRealm : msgRealms) {
                    msgRealm.setActionStatus(1);
                }
            }
            return true;
        }).doOnComplete(() -> {
            EventBusUtil.post("update_customer_enter", conversionId);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新邀请消息的处理状态
     *
     * @param invitedRoomId
     * @param isJoined
     */
    public Observable<Boolean> updateSpaceInviteMessage(String invitedRoomId, boolean isJoined) {
        // Runs the update below on a new thread and emits true.
        return RealmObservable.createObservable(realm -> {
            updateSpaceInviteMessage(realm, invitedRoomId, isJoined);
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flips the action status of every invite message for the room: joining moves 0 to 1, and
     * leaving moves 1 to 0. Rows already in the target state are not matched. Needs a write
     * transaction on the caller's Realm.
     */
    public void updateSpaceInviteMessage(Realm realm, String invitedRoomId, boolean isJoined) {
        RealmResults<MessageRealm> msgRealms = realm.where(MessageRealm.class)
                .equalTo("invitedRoomId", invitedRoomId).and()
                .equalTo("actionStatus", isJoined ? 0 : 1)
                .findAll();

        if (msgRealms != null) {
            for (MessageRealm msgRealm : msgRealms) {
                msgRealm.setActionStatus(isJoined ? 1 : 0);
            }
        }
    }
}

/*
 * Describes one chat message as a Serializable set of paired getters and setters covering
 * identity, sender and receiver, delivery and attachment status, replies and quotes, mentions,
 * search matching, translation, burn-after-read timing, audio-to-text conversion, room-share
 * origin fields and AI flags. Its AttachStatus and ConversationType values come from enums whose
 * int lookups fall back to def and PRIVATE instead of null. isOutMsg, isTheSame and
 * getTextJsonContent have no setter, so their results come from the implementation.
 */
package com.im.vt.ui.chat.msg;

import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.BanAccountMsg;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.List;

/**
 * Because the interface extends Serializable, an implementing class must keep its fields
 * serializable (lists of GroupMember, AitBlock and JinBlock, MsgAttachment, RobotMsg and so on) or
 * mark them transient, or Java serialization throws NotSerializableException.
 */
public interface IMMessage extends Serializable {

    /**
     * 是否处于搜索匹配弹窗 中
     */
    boolean isForwarding();

    /**
     * 是否处于搜索匹配弹窗 中
     */
    void setForwarding(boolean forwarding);

    /**
     * 是否处于多选模式 中
     */
    boolean isChecked();

    /**
     * 是否处于多选模式 中
     */
    void setChecked(boolean checked);

    MsgStatus getMsgStatus();

    void setMsgStatus(MsgStatus status);

    /**
     * Tracked apart from getMsgStatus, so the message state and the attachment transfer state can
     * differ.
     */
    AttachStatus getAttachStatus();

    void setAttachStatus(AttachStatus status);

    AttachmentProgress getAttachProgress();

    void setAttachProgress(AttachmentProgress attachmentProgress);

    String getAttachContent();

    void setAttachContent(String content);

    MsgDirect getMsgDirect();

    void setMsgDirect(MsgDirect messageDirection);

    MsgType getMsgType();

    void setMsgType(MsgType messageType);

    ConversationType getConversationType();

    void setConversationType(ConversationType conversationType);

    String getMessageId();

    void setMessageId(String messageId);

    long getTime();

    void setTime(long time);

    String getSender();

    void setSender(String sender);

    MsgAttachment getMsgAttachment();

    void setMsgAttachment(MsgAttachment msgAttachment);

    String getContent();

    void setContent(String content);

    String getAvatar();

    void setAvatar(String avatar);

    String getName();

    void setName(String name);

    String getGroupNickName();

    void setGroupNickName(String groupNickName);

    int getUnReadCount();

    void setUnReadCount(int count);

    String getConversationId();

    void setConversationId(String conversationId);

    /**
     * No setter exists, unlike getMsgDirect, so each implementation decides how outgoing is
     * determined.
     */
    boolean isOutMsg();

    int getReplyNum();
    void setReplyNum(int replyNum);

    /**
     * The reply target is a full IMMessage, while setQuoteMessageID below holds only an ID string.
     */
    void setReplyMessage(IMMessage replyMessage);

    IMMessage getReplyMessage();

    void setPlayFindAnim(boolean playFindAnim);
    boolean isPlayFindAnim();
    /**
     * 是否撤回消息
     */
    int getActionStatus();

    /**
     * 描述：是否已编辑撤回消息
     */
    void setActionStatus(int status);

    String getSpaceId();

    void setSpaceId(String spaceId);

    long getSequence();

    void setSequence(long sequence);
    String getAiId();

    void setAiId(String aiId);

    String getReceiver();

    void setReceiver(String receiver);

    List<GroupMember> getGroupMembers();

    void setGroupMembers(List<GroupMember> groupMembers);

    List<AitBlock> getAitBlocks();

    void setAitBlocks(List<AitBlock> aitBlocks);

    List<JinBlock> getJinBlocks();

    void setJinBlocks(List<JinBlock> jinBlocks);

    /**
     * A separate method from Object.equals; what counts as the same message is left to the
     * implementation.
     */
    boolean isTheSame(IMMessage message);

    JobAssistantMsg getJobAssistantMsg();

    void setJobAssistantMsg(JobAssistantMsg jobAssistantMsg);

    int getCountdown();

    void setCountdown(int countdown);

    void setQuoteMessageID(String id);

    String getQuoteMessageID();

    MatchType getMatchType();

    void setMatchType(MatchType matchType);

    String getMatchKey();

    void setMatchKey(String matchKey);

    void setBanAccountMsg(BanAccountMsg banAccountMsg);
    BanAccountMsg getBanAccountMsg();
    boolean isEncrypted();

    void setEncrypted(boolean encrypted);

    // Kotlin callers set these as the properties encrypted / anonymous.
    default boolean getEncrypted() {
        return isEncrypted();
    }

    int getBurnAfterRead();

    void setBurnAfterRead(int burnAfterRead);

    /**
     * Stored as a long, like getTime, separately from the int burnAfterRead setting.
     */
    long getBurnStartTime();

    void setBurnStartTime(long burnStartTime);

    int getTranslateState();
    void setTranslateState(int translateState);

    String getTranslateContent();
    void setTranslateContent(String translateContent);

    String getInvitedSpaceId();

    void setInvitedSpaceId(String spaceId);

    String getInvitedRoomId();

    void setInvitedRoomId(String roomId);
    String getOperator();

    void setOperator(String operator);
    /**
     * Room Share Tweet Extra
     */
    String getOriginRoomId();

    void setOriginRoomId(String roomId);

    String getOriginRoomName();

    void setOriginRoomName(String roomName);

    String getOriginUserIdentifier();

    void setOriginUserIdentifier(String identifier);

    String getOriginUserAvatar();

    void setOriginUserAvatar(String avatar);

    String getOriginUserName();

    void setOriginUserName(String userName);

    long getPostId();

    void setPostId(long postId);

    void setRobotMsg(RobotMsg robotMsg);
    RobotMsg getRobotMsg();

    /**
     * The getter ends in Content but the setter does not, so Kotlin exposes a read-only property
     * audioConvertingTextContent and the setter is called as a method.
     */
    String getAudioConvertingTextContent();

    void setAudioConvertingText(String audioConvertingText);

    /**
     * Same getter and setter naming split as the converting text above.
     */
    String getAudioConvertedTextContent();

    void setAudioConvertedText(String audioConvertedText);

    int getAudioConvertTextState();
    void setAudioConvertTextState(int audioConvertTextState);

    boolean isAiVoice();

    void setAiVoice(boolean aiVoice);

    boolean isAnonymous();

    void setAnonymous(boolean anonymous);

    /**
     * Same delegation as getEncrypted, here to isAnonymous.
     */
    default boolean getAnonymous() {
        return isAnonymous();
    }

    String getRemarkName();

    void setRemarkName(String name);

    /**
     * Has no setter; the JSON text comes from the implementation rather than from any value set
     * here.
     */
    String getTextJsonContent();
}

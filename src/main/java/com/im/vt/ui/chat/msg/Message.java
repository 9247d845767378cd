/*
 * Models one chat message as a mutable bean implementing IMMessage, with plain fields for
 * identity, routing, status, text, attachment, reply, translation, voice-to-text and
 * recommendation data. equals and hashCode key on the message ID plus the conversation ID, while
 * isTheSame compares the message ID alone. Some payload views are derived from content on demand:
 * the ban notice and job assistant objects are parsed lazily and cached, getContentUrls scans for
 * links, and getTextJsonContent picks a serialized form by message type. setContent stores the
 * text before handing the message to HTMLDecoder, and clone returns a shallow copy.
 */
package com.im.vt.ui.chat.msg;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.BanAccountMsg;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.MemoMessage;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.HTMLDecoder;

import io.realm.annotations.Ignore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementing Cloneable lets clone() delegate to Object.clone for a field-by-field copy.
 */
public class Message implements IMMessage, Cloneable {


    /**
     * First half of the identity used by equals and hashCode, and the only key that isTheSame
     * compares.
     */
    String messageId;
    MsgType msgType;
    MsgDirect msgDirect;
    MsgStatus msgStatus;
    ConversationType conversationType;
    private String name;
    String aiId;
    List<AitBlock> aitBlocks;
    boolean isAiVoice;
    boolean isChecked;
    int replyNum;
    boolean isAnonymous;
    List<JinBlock> jinBlocks;
    String groupNickName;

    int actionStatus;//会话不同消息动作不同，会话的status

    AttachStatus attachStatus; //附件状态

    String attachContent; //附件信息

    String audioConvertedTextContent;//语音转换文字结果

    String audioConvertingTextContent;//语音转换文字中

    int audioConvertedTextState;

    int translateState;//消息翻译状态

    String translateContent; //翻译后的消息内容

    int unReadCount;//未读数量
    String receiver;
    String sender;
    long sequence;
    AttachmentProgress attachmentProgress;//进度

    MsgAttachment msgAttachment;//附件描述


    /**
     * Raw payload text that getTextJsonContent, getContentUrls and the lazy ban notice and job
     * assistant parsers all derive their results from.
     */
    String content;//消息
    private String avatar; //消息拥有者头像
    private int burnAfterRead; //阅后即焚
    private long burnStartTime;//阅后即焚开始时间

    boolean forwarding;// 是否正在转发
    long time;
    String quoteMessageID;//回复的消息的ID
    //回复内容
    private Message replyMessage;
    private int countdown;  //倒计时
    String remarkName;
    private boolean isEncrypted;
    String matchKey;
    /**
     * Starts as None, so getMatchType returns a non-null value until setMatchType is given
     * something else.
     */
    MatchType matchType = MatchType.None;
    /**
     * Initialised so getSpaceId returns a non-null string until setSpaceId replaces it.
     */
    String spaceId = "";

    String operator;//操作人先关信息
    //推荐信息
    String originUserName;
    String originUserAvatar;
    String originUserIdentifier;
    String originRoomName;
    String originRoomId;
    /**
     * Cache for getJobAssistantMsg, filled by parsing content on the first read while it is still
     * null.
     */
    JobAssistantMsg assistantMsg;//岗位助手消息
    //房间
    String invitedRoomId; //邀请进的房间ID
    String invitedSpaceId; //邀请进的房间spaceId

    /**
     * The three html fields stay null until their setters run, and they take no part in equals or
     * hashCode.
     */
    String htmlTitle = null;// 从网页中解析的标题
    String htmlIcon = null; // 从网页中解析的图标
    String htmlContent = null; // 从网页中解析的body内容
    @Ignore
    private boolean playFindAnim = false;
    /**
     * Stored as set: getRobotMsg does not parse it from content, unlike the ban notice and job
     * assistant fields.
     */
    RobotMsg robotMsg;//机器人消息
    /**
     * Cache for getBanAccountMsg: filled from content on the first read when null, or set directly
     * by setBanAccountMsg.
     */
    BanAccountMsg banAccountMsg;//封禁账号提示
    /**
     * Second half of the identity used by equals and hashCode; the conversation-ID and
     * conversion-ID accessor pairs both read and write this one field.
     */
    private String conversionId;//会话后台ID
    long postId; //朋友圈文章ID
    private List<GroupMember> groupMembers;
    int totalCount;//合并转发消息总数量

    /**
     * Two messages are equal only when both the message ID and the conversation ID match.
     * TextUtils.equals counts two nulls as equal, so two messages with null IDs in the same
     * conversation are equal. Comparing getClass instead of using instanceof means a subclass
     * instance never equals a plain Message.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Message that = (Message) object;

        return TextUtils.equals(messageId, that.messageId) && TextUtils.equals(conversionId, that.conversionId);
    }

    @Override
    public int getActionStatus() {
        return actionStatus;
    }


    @Override
    public String getAiId() {
        return aiId;
    }

    @Override
    public List<AitBlock> getAitBlocks() {
        return aitBlocks;
    }

    @Override
    public String getAttachContent() {
        return attachContent;
    }

    @Override
    public AttachmentProgress getAttachProgress() {
        return attachmentProgress;
    }

    @Override
    public AttachStatus getAttachStatus() {
        return attachStatus;
    }

    @Override
    public int getAudioConvertTextState() {
        return audioConvertedTextState;
    }

    @Override
    public String getAudioConvertedTextContent() {
        return audioConvertedTextContent;
    }

    @Override
    public String getAudioConvertingTextContent() {
        return audioConvertingTextContent;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Parses content as JSON into a BanAccountMsg on the first call and keeps the result, so later
     * calls return the cached object even if content changes afterwards. If parsing yields null,
     * the field stays null and the next call parses again.
     */
    @Override
    public BanAccountMsg getBanAccountMsg() {
        if (banAccountMsg == null) {
            banAccountMsg = GsonUtil.toBean(content, BanAccountMsg.class);
        }
        return banAccountMsg;
    }

    @Override
    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    @Override
    public long getBurnStartTime() {
        return burnStartTime;
    }

    @Override
    public String getContent() {
        return content;
    }

    public String[] getContentUrls() {
        String regex = "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern compile = Pattern.compile(regex);
        // content must not be null here, since Pattern.matcher throws NullPointerException on a
        // null input.
        Matcher matcher = compile.matcher(content);
        List<String> result = new ArrayList<>();
        while (matcher.find()) {
            result.add(matcher.group());
        }
        String[] strings = result.toArray(new String[result.size()]);
        return strings;
    }

    /**
     * Reads the same field as getConversionId.
     */
    @Override
    public String getConversationId() {
        return conversionId;
    }

    @Override
    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversionId() {
        return conversionId;
    }

    @Override
    public int getCountdown() {
        return countdown;
    }

    @Override
    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    @Override
    public String getGroupNickName() {
        return groupNickName;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getHtmlIcon() {
        return htmlIcon;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    @Override
    public String getInvitedRoomId() {
        return invitedRoomId;
    }

    @Override
    public String getInvitedSpaceId() {
        return invitedSpaceId;
    }

    @Override
    public List<JinBlock> getJinBlocks() {
        return jinBlocks;
    }

    /**
     * Follows the same lazy parse-and-cache rule as getBanAccountMsg, reading content as a
     * JobAssistantMsg; setJobAssistantMsg can replace the cached value.
     */
    @Override
    public JobAssistantMsg getJobAssistantMsg() {
        if (assistantMsg == null) {
            assistantMsg = GsonUtil.toBean(content, JobAssistantMsg.class);
        }
        return assistantMsg;
    }

    @Override
    public String getMatchKey() {
        return matchKey;
    }

    @Override
    public MatchType getMatchType() {
        return matchType;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public MsgAttachment getMsgAttachment() {
        return msgAttachment;
    }

    @Override
    public MsgDirect getMsgDirect() {
        return msgDirect;
    }

    @Override
    public MsgStatus getMsgStatus() {
        return msgStatus;
    }


    @Override
    public MsgType getMsgType() {
        return msgType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public String getOriginRoomId() {
        return originRoomId;
    }

    @Override
    public String getOriginRoomName() {
        return originRoomName;
    }

    @Override
    public String getOriginUserAvatar() {
        return originUserAvatar;
    }

    @Override
    public String getOriginUserIdentifier() {
        return originUserIdentifier;
    }

    @Override
    public String getOriginUserName() {
        return originUserName;
    }

    @Override
    public long getPostId() {
        return postId;
    }

    @Override
    public String getQuoteMessageID() {
        return quoteMessageID;
    }

    @Override
    public String getReceiver() {
        return receiver;
    }

    @Override
    public String getRemarkName() {
        return remarkName;
    }

    @Override
    public IMMessage getReplyMessage() {
        return replyMessage;
    }

    @Override
    public int getReplyNum() {
        return replyNum;
    }

    @Override
    public RobotMsg getRobotMsg() {
        return robotMsg;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    @Override
    public String getSpaceId() {
        return spaceId;
    }

    /**
     * 获取TextMessage字段为Json
     */
    @Override
    public String getTextJsonContent() {
        // Text messages are wrapped in a TextMessage that holds the ait blocks and the raw content
        // as origin text, then serialized with AppUtil.objectToJson.
        if (msgType == MsgType.text) {
            TextMessage textMessage = new TextMessage();
            textMessage.setAtMembers(getAitBlocks());
            textMessage.setOriginText(content);
            return AppUtil.objectToJson(textMessage);
        } else if (msgType == MsgType.reply) {
            TextMessage textMessage = new TextMessage();
            if (replyMessage != null) {
                textMessage.setQuoteMessage(replyMessage);
                textMessage.setQuoteMessageID(replyMessage.getMessageId());
            }

            textMessage.setAtMembers(getAitBlocks());
            textMessage.setOriginText(content);

            return AppUtil.objectToJson(textMessage);
        } else if (msgType == MsgType.note) {
            try {
                MemoMessage memoMessage = AppUtil.fromJson(content, MemoMessage.class);
                return memoMessage.getOriginText();
            } catch (Exception e) {
                return content;
            }
        } else if (msgType == MsgType.mergeForward && !TextUtils.isEmpty(content)) {
            return content;
        } else {
            // Every other type prefers the attachment's own JSON and returns content only when no
            // attachment is set.
            if (getMsgAttachment() != null) {
                return getMsgAttachment().toJson();
            } else {
                return content;
            }
        }
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getTranslateContent() {
        return translateContent;
    }

    @Override
    public int getTranslateState() {
        return translateState;
    }

    @Override
    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Hashes the same two fields that equals compares, so equal messages always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so a message without IDs still hashes without error.
        return Objects.hash(messageId, conversionId);
    }

    @Override
    public boolean isAiVoice() {
        return isAiVoice;
    }

    @Override
    public boolean isAnonymous() {
        return isAnonymous;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean isEncrypted() {
        return isEncrypted;
    }

    @Override
    public boolean isForwarding() {
        return forwarding;
    }

    /**
     * A null direction counts as not outgoing.
     */
    @Override
    public boolean isOutMsg() {
        return msgDirect == MsgDirect.Out;
    }

    @Override
    public boolean isPlayFindAnim() {
        return playFindAnim;
    }

    /**
     * Compares message IDs only, so it is looser than equals: messages with ID "a" in
     * conversations "c1" and "c2" are the same here but not equal. A null argument gives false.
     */
    @Override
    public boolean isTheSame(IMMessage message) {
        if (message != null) {
            return TextUtils.equals(messageId, message.getMessageId());
        } else {
            return false;
        }
    }

    @Override
    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    @Override
    public void setAiId(String aiId) {
        this.aiId = aiId;
    }

    @Override
    public void setAiVoice(boolean aiVoice) {
        this.isAiVoice = aiVoice;
    }

    @Override
    public void setAitBlocks(List<AitBlock> aitBlocks) {
        this.aitBlocks = aitBlocks;
    }

    @Override
    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    @Override
    public void setAttachContent(String attachContent) {
        this.attachContent = attachContent;
    }

    @Override
    public void setAttachProgress(AttachmentProgress attachmentProgress) {
        this.attachmentProgress = attachmentProgress;
    }

    @Override
    public void setAttachStatus(AttachStatus attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public void setAudioConvertTextState(int state) {
        this.audioConvertedTextState = state;
    }

    @Override
    public void setAudioConvertedText(String audioConvertedText) {
        this.audioConvertedTextContent = audioConvertedText;
    }

    @Override
    public void setAudioConvertingText(String audioConvertingText) {
        this.audioConvertingTextContent = audioConvertingText;
    }


    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setBanAccountMsg(BanAccountMsg banAccountMsg) {
        this.banAccountMsg = banAccountMsg;
    }

    @Override
    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    @Override
    public void setBurnStartTime(long burnStartTime) {
        this.burnStartTime = burnStartTime;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setContent(String content) {
        // content is assigned first so that the message handed to HTMLDecoder already holds the
        // new text.
        this.content = content;
        HTMLDecoder.INSTANCE.decode(this);
    }

    /**
     * Writes the same field as setConversionId, which changes the identity used by equals and
     * hashCode. Set it before storing the message in a hashed collection, not while it is in one.
     */
    @Override
    public void setConversationId(String conversationId) {
        this.conversionId = conversationId;
    }

    @Override
    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    @Override
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    @Override
    public void setForwarding(boolean forwarding) {
        this.forwarding = forwarding;
    }


    @Override
    public void setGroupMembers(List<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    @Override
    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setHtmlContent(String content) {
        this.htmlContent = content;

    }

    public void setHtmlIcon(String icon) {
        this.htmlIcon = icon;

    }

    public void setHtmlTitle(String title) {
        this.htmlTitle = title;

    }

    @Override
    public void setInvitedRoomId(String invitedRoomId) {
        this.invitedRoomId = invitedRoomId;
    }

    @Override
    public void setInvitedSpaceId(String invitedSpaceId) {
        this.invitedSpaceId = invitedSpaceId;
    }

    @Override
    public void setJinBlocks(List<JinBlock> jinBlocks) {
        this.jinBlocks = jinBlocks;
    }

    @Override
    public void setJobAssistantMsg(JobAssistantMsg jobAssistantMsg) {
        this.assistantMsg = jobAssistantMsg;
    }

    @Override
    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    @Override
    public void setMatchType(MatchType matchType) {
        this.matchType = matchType;
    }

    @Override
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public void setMsgAttachment(MsgAttachment msgAttachment) {
        this.msgAttachment = msgAttachment;
    }

    @Override
    public void setMsgDirect(MsgDirect msgDirect) {
        this.msgDirect = msgDirect;
    }

    @Override
    public void setMsgStatus(MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public void setOriginRoomId(String originRoomId) {
        this.originRoomId = originRoomId;
    }

    @Override
    public void setOriginRoomName(String originRoomName) {
        this.originRoomName = originRoomName;
    }

    @Override
    public void setOriginUserAvatar(String originUserAvatar) {
        this.originUserAvatar = originUserAvatar;
    }

    @Override
    public void setOriginUserIdentifier(String originUserIdentifier) {
        this.originUserIdentifier = originUserIdentifier;
    }

    @Override
    public void setOriginUserName(String originUserName) {
        this.originUserName = originUserName;
    }

    @Override
    public void setPlayFindAnim(boolean playFindAnim) {
        this.playFindAnim = playFindAnim;
    }

    @Override
    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Override
    public void setQuoteMessageID(String quoteMessageID) {
        this.quoteMessageID = quoteMessageID;
    }

    @Override
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    @Override
    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * The argument must be a Message or null; any other IMMessage implementation throws
     * ClassCastException at the cast.
     */
    @Override
    public void setReplyMessage(IMMessage message) {
        this.replyMessage = (Message) message;
    }

    @Override
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }


    @Override
    public void setRobotMsg(RobotMsg robotMsg) {
        this.robotMsg = robotMsg;
    }

    /**
     * 发送者
     */
    @Override
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * 发送顺序
     */
    @Override
    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * 消息所属空间ID
     */
    @Override
    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    /**
     * 发送时间
     */
    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    @Override
    public void setTranslateState(int translateState) {
        this.translateState = translateState;
    }

    /**
     * 未读消息
     */
    @Override
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Produces a shallow copy: lists such as aitBlocks and groupMembers, the attachment and
     * replyMessage are shared between the copy and the original. Mutating one of those objects
     * through either message affects both.
     */
    @Override
    public Message clone() {
        try {
            Message clone = (Message) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On CloneNotSupportedException, the stack trace is printed and a copy is built
            // instead by GsonUtil.toBean from this object.
            return GsonUtil.toBean(this, Message.class);
        }
    }
}

/*
 * Defines the Realm model that persists one chat message per row, with each private field stored
 * as a column and the getters and setters as the only access to them. On a Realm-managed object
 * these accessors read and write the database directly, so they follow Realm's rules: use on the
 * owning thread, and make writes inside a transaction. Most int fields are coded values whose
 * meanings sit in the field comments, and none of the setters check them. attachContent and
 * attachStatus together carry an attachment's payload and its state.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageRealm extends RealmObject {
    /**
     * The primary key must be unique per message: Realm rejects a plain insert of a second object
     * with an existing id, while an update-style copy overwrites the stored row with the new field
     * values.
     */
    @PrimaryKey
    private String messageId;// 每个消息的唯一标识
    private String conversionId;// 关联会话
    /**
     * Stored as a raw int with no range check, so a value outside 0 to 2, such as 3, is saved as
     * it is and any reader must handle it.
     */
    private int conversionType;// 对话类型 : 0 = 默认；1 = 单聊；2 = 群聊
    /**
     * directType is judged from the local user's side, separately from sender and receiver, which
     * hold attender ids rather than a direction.
     */
    private int directType;// 消息方向: 0 = 默认；1 = 发；2 = 收
    private boolean isEncrypted;// 是否加密
    private String spaceId;// 区块ID
    private String sender;// 消息发送者，attenderID
    private String receiver;// 消息接收者，attenderID
    private String remarkName; // 备注名，如果是发送消息那么这个名字就是关联会话对方的名字
    private String groupNickName; // 发送者在群中的昵称，如果sender是群成员那么这个字段才有值
    private String name;
    private String avatar;
    private boolean isAnonymous; // 是否是匿名消息
    /**
     * msgStatus has no value list in this class, and its setter stores any int unchanged.
     */
    private int msgStatus;// 信息显示状态
    private long time;// 消息的时间
    private long sequence;// 用来排序
    private String content;// 内容
    private String invitedSpaceId; // 邀请人的SpaceId
    private String invitedRoomId; // 邀请到Spaceid下的房间id
    /**
     * The same number can mean different things depending on this type: for example, the
     * attachment fields below are read as download state for type 1 but are also used for
     * burn-after-read state.
     */
    private int msgType;// 信息类型: 0 = 文字；1 = 图片或者视频；2 = 语音；3 = 红包；4 = 名片; 7 = 分享链接; 100 = 邀请
    /**
     * This is an int flag, not a boolean, so callers compare it with 1 and 0, and any other value
     * is kept unchanged.
     */
    private int burnAfterRead;// 1 = 已打开;0 = 未打开
    private long burnStartTime; // 阅后即焚开始时间
    private int unReadCount;// 未读消息数
    /**
     * The status named in the comments below is the attachStatus field declared after them, and it
     * has two readings: download state for image or video and destroyed-or-not for
     * burn-after-read. Code must therefore decide which kind of message it holds before it
     * interprets the value.
     */
    private String attachContent;// 附件, 这个字段会有一些特殊处理,现在的存储的数据中:
    //如果图片或者视频, 这个字段对应下status来处理(status = 0正在下载,1下载完成可以根据路径去下载,2下载失败)
    //阅后即焚是否已经销毁了(attachStatus = 0已经销毁了,1表示未销毁)
    private int attachStatus;//文件上传的状态

    private String operator; // 操作人

    private long postId;    // 动态id
    /**
     * The origin fields describe where a post came from and form a group with postId; none of them
     * is filled in automatically, so each one stays null until it is set.
     */
    private String originRoomId;
    private String originRoomName;
    private String originUserIdentifier;
    private String originUserName;
    private String originUserAvatar;
    private String jinBlocks;   // 错乱的jin block
    private int replyNum;   //有多少回复
    /**
     * Values 1 and 2 record deletions as a status on the row instead of removing it, so readers
     * that want only live messages filter on 0.
     */
    private int actionStatus;   // 0=正常   1=自身被删   2=所在的房间被删除


    private boolean forwarding; // 是否转发的消息
    //消息匹配相关
    private String matchKey; //匹配关键字
    private int matchType;  //匹配类型

    /**
     * Realm creates instances through a public no-argument constructor, so this one must stay even
     * if other constructors are added.
     */
    public MessageRealm() {

    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getInvitedSpaceId() {
        return invitedSpaceId;
    }

    public void setInvitedSpaceId(String invitedSpaceId) {
        this.invitedSpaceId = invitedSpaceId;
    }

    public String getInvitedRoomId() {
        return invitedRoomId;
    }

    public void setInvitedRoomId(String invitedRoomId) {
        this.invitedRoomId = invitedRoomId;
    }

    public String getJinBlocks() {
        return jinBlocks;
    }

    public void setJinBlocks(String jinBlocks) {
        this.jinBlocks = jinBlocks;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getOriginRoomId() {
        return originRoomId;
    }

    public void setOriginRoomId(String originRoomId) {
        this.originRoomId = originRoomId;
    }

    public String getOriginRoomName() {
        return originRoomName;
    }

    public void setOriginRoomName(String originRoomName) {
        this.originRoomName = originRoomName;
    }

    public String getOriginUserIdentifier() {
        return originUserIdentifier;
    }

    public void setOriginUserIdentifier(String originUserIdentifier) {
        this.originUserIdentifier = originUserIdentifier;
    }

    public String getOriginUserName() {
        return originUserName;
    }

    public void setOriginUserName(String originUserName) {
        this.originUserName = originUserName;
    }

    public String getOriginUserAvatar() {
        return originUserAvatar;
    }

    public void setOriginUserAvatar(String originUserAvatar) {
        this.originUserAvatar = originUserAvatar;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public boolean isForwarding() {
        return forwarding;
    }

    public void setForwarding(boolean forwarding) {
        this.forwarding = forwarding;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public int getConversionType() {
        return conversionType;
    }

    public void setConversionType(int conversionType) {
        this.conversionType = conversionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    /**
     * The setter takes a plain boolean but writes the isAnonymous field, which is read back
     * through isAnonymous().
     */
    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Any int is accepted, including negatives, because the setter does not clamp the count at
     * zero.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getAttachContent() {
        return attachContent;
    }

    public void setAttachContent(String attachContent) {
        this.attachContent = attachContent;
    }

    public int getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(int attachStatus) {
        this.attachStatus = attachStatus;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Same naming pattern as setAnonymous: the parameter is named encrypted but it sets the
     * isEncrypted column.
     */
    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public int getMatchType() {
        return matchType;
    }

    /**
     * matchType and matchKey are stored together with the message, so setting only one of them
     * leaves the other at its previous or default value (0 or null).
     */
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    /**
     * The setter writes whatever int it is given, so marking a message as opened means passing 1,
     * and it does not set burnStartTime.
     */
    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public long getBurnStartTime() {
        return burnStartTime;
    }

    /**
     * burnStartTime is independent of burnAfterRead and stays 0 until it is set explicitly.
     */
    public void setBurnStartTime(long burnStartTime) {
        this.burnStartTime = burnStartTime;
    }
}

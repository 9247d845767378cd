package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 会话实体
 */
public class ConversationRealm extends RealmObject {

    /**
     * conversionId is the Realm primary key, so the table holds at most one row per id.
     * copyToRealmOrUpdate replaces the existing row, while copyToRealm with a repeated id throws.
     * Realm does not allow changing the primary key of an object that is already managed, so set
     * it before the object is first stored.
     */
    @PrimaryKey
    public String     conversionId;      //会话ID
    /**
     * Adding, removing, renaming or retyping any persisted field in this class changes the Realm
     * schema. That needs a schema version bump with a matching migration, otherwise opening an
     * existing database fails.
     */
    public String     ownerIdentifier;   //会话拥有者标识
    /**
     * Primitive fields such as this int are non-nullable in the Realm schema and read as 0 or
     * false until set. Only the String fields can hold null, so callers must check those before
     * use.
     */
    public int        typeValue;         //会话类型
    public String     name;              //名称
    public String     background;        //背景
    public String     avatar;            //头像
    public String     firstName;         //名
    public String     lastName;          //姓
    public String nameEn;           //名
    public String     description;       //描述
    public String descriptionEn;           //描述
    public String     sender;            //发送者
    public String     receiver;          //接收者
    public String     peerName;          //对方名
    public String     peerAvatar;        //对方 头像

    public int statusValue;

    public int deviceId;

    public String userStatus;

    public boolean isAiCustomer;

    public boolean isEncrypted;

    public boolean strongEncrypted;

    public long groupNumber;

    public int monitoringLevel;

    public boolean hideMember;

    /**
     * hasAtMe, organizationId and chatTag are private, so other classes reach them only through
     * their accessors, unlike the public fields around them.
     */
    private boolean hasAtMe;

    /**
     * time, lastUpdateTimestamp, topTimestamp, banStartTime, banEndTime and lastOnlineTime are
     * plain longs with no unit or range check in this class. An unset value reads as 0, so 0
     * cannot be told apart from "never set".
     */
    public long    time;               //消息发送时间

    public String  messageId; //消息id

    public String  lastMessage; //最后一条消息

    public boolean saveToAddressList;

    /**
     * Stored exactly as given: setUnreadCount applies no lower or upper bound, so a negative count
     * persists unchanged.
     */
    public long unreadCount; //消息未读数

    //会话排序序号
    public int sortNumber;

    //会话分组
    private int organizationId;

    public String remark;

    /**
     * Kept as one opaque string. Nothing in this class parses or validates it, so readers must
     * handle null and malformed content themselves.
     */
    public String aitJson;

    public boolean isTop;


    public boolean isNoDisturb;

    //聊天标签
    private int chatTag;

    //AI Bot Id
    public int aiBotId;

    public int    aiType;             //bot 类型
    public int    aiState;            //是否控制
    public String aiBodyId;           //控制数字人id
    public  long   lastOnlineTime;     //最后在线时间


    public String theme;

    /**
     * This field is separate from isEncrypted. isEncrypted() and setEncrypted() read and write
     * isEncrypted, and this field has no accessor in this class, so the two values can differ and
     * must be kept in step by whoever writes them.
     */
    public boolean encrypted;                //是否为加密群
    public boolean publish;             //是否展示在公用群
    public boolean supportAnonymous;   //是否允许匿名
    public boolean anonymous;    //是否匿名
    public String groupNickname;

    public String notice;  //群公告
    public boolean forbidPrivateChat;    //是否禁止私聊
    /**
     * Held as a single string. How the list of managers is encoded is decided by the code that
     * writes it, not here.
     */
    public String managers; //群管理员
    public boolean visibility;  //是否需要展示在首页中
    public long lastUpdateTimestamp; //最后更新时间戳
    public boolean noReceivePrivateLetter; //是否禁止收取私聊
    public boolean canNotAnonymous;  //是否禁止匿名
    public boolean isCanScreenShot;   //是否能截屏
    public long topTimestamp;  //置顶时间戳
    /**
     * Despite the yes/no wording of its note, this is an int, so any int value is stored, not only
     * 0 and 1.
     */
    public int burnAfterRead; //是否开启阅后即焚
    public boolean allForbidden;  //是否全部禁言, 默认false
    public boolean systemForbidden;  //是否系统禁言,默认false
    public long banStartTime;  //禁言开始时间
    public long banEndTime; //禁言结束时间
    public boolean onlyManagerCanAtAll;  //仅管理员可以@全体
    public boolean onlyManagerCanAdd;  //仅管理员可以添加群成员 默认false
    public boolean groupChatWaterMark;  //聊天水印  默认false
    public boolean isMuteSelfScreenRecord;  //屏蔽录屏通知:是否屏蔽自己屏幕录制
    public boolean isMuteTargetScreenRecord;  //屏蔽录屏通知: 是否屏蔽对方录屏
    public boolean addGroupByQrCode; //是否允许群号码添加群聊
    public boolean addGroupNeedApply; //是否需要申请
    public boolean walletVerify;  //是否仅对钱包验证通过的用户开放.
    public boolean nftVerify;  //是否对nft验证通过的用户开放
    public boolean comment;  //是否允许评论  默认false
    public boolean privateRoom; //是否对房间进行加密  默认为false
    public boolean isFollowAi;  //是否关注人工智能
    public String linkAddress; //聊天室链接地址

    public boolean muteScreenRecord; //是否对此会话静音录屏通知

    public String spaceId;

    //房间类型 
    public int roomType;

    public String draft;

    public boolean interact;

    /**
     * Realm needs a public no-argument constructor to build its managed proxies, so keep this
     * constructor. The assignment matches the Java default of false for a boolean field.
     */
    public ConversationRealm() {
        isCanScreenShot = false;
    }

    /**
     * On a managed instance getters read live data and must be called on the thread that owns the
     * Realm. A call after the Realm is closed or the row is deleted throws.
     */
    public long getUnreadCount() {
        return unreadCount;
    }

    /**
     * On a managed instance every setter must run inside a write transaction and on the thread
     * that owns its Realm, or Realm throws IllegalStateException. Unmanaged copies have no such
     * limit, but changes to them are not persisted until copied back.
     */
    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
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

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerAvatar() {
        return peerAvatar;
    }

    public void setPeerAvatar(String peerAvatar) {
        this.peerAvatar = peerAvatar;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getAiType() {
        return aiType;
    }

    public void setAiType(int aiType) {
        this.aiType = aiType;
    }

    public int getAiState() {
        return aiState;
    }

    public void setAiState(int aiState) {
        this.aiState = aiState;
    }

    public String getAiBodyId() {
        return aiBodyId;
    }

    public void setAiBodyId(String aiBodyId) {
        this.aiBodyId = aiBodyId;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getChatTag() {
        return chatTag;
    }

    public void setChatTag(int chatTag) {
        this.chatTag = chatTag;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * For fields already named with an "is" prefix, the accessors drop it: isTop() and setTop().
     * The same holds for isNoDisturb, isFollowAi, isAiCustomer, isCanScreenShot and the two
     * screen-record flags.
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public int getAiBotId() {
        return aiBotId;
    }

    public void setAiBotId(int aiBotId) {
        this.aiBotId = aiBotId;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public boolean isStrongEncrypted() {
        return strongEncrypted;
    }

    public void setStrongEncrypted(boolean strongEncrypted) {
        this.strongEncrypted = strongEncrypted;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Writes remark even though the parameter is named groupRemark.
     */
    public void setRemark(String groupRemark) {
        this.remark = groupRemark;
    }

    public int getMonitoringLevel() {
        return monitoringLevel;
    }

    public void setMonitoringLevel(int monitoringLevel) {
        this.monitoringLevel = monitoringLevel;
    }

    public boolean isHideMember() {
        return hideMember;
    }

    public void setHideMember(boolean hideMember) {
        this.hideMember = hideMember;
    }

    public boolean isHasAtMe() {
        return hasAtMe;
    }

    public void setHasAtMe(boolean hasAtMe) {
        this.hasAtMe = hasAtMe;
    }

    public boolean isFollowAi() {
        return isFollowAi;
    }

    public void setFollowAi(boolean followAi) {
        isFollowAi = followAi;
    }

    public boolean isAiCustomer() {
        return isAiCustomer;
    }

    public void setAiCustomer(boolean aiCustomer) {
        isAiCustomer = aiCustomer;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Writes isEncrypted, not the field named encrypted.
     */
    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isForbidPrivateChat() {
        return forbidPrivateChat;
    }

    public void setForbidPrivateChat(boolean forbidPrivateChat) {
        this.forbidPrivateChat = forbidPrivateChat;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public boolean isNoReceivePrivateLetter() {
        return noReceivePrivateLetter;
    }

    public void setNoReceivePrivateLetter(boolean noReceivePrivateLetter) {
        this.noReceivePrivateLetter = noReceivePrivateLetter;
    }

    public boolean isCanNotAnonymous() {
        return canNotAnonymous;
    }

    public void setCanNotAnonymous(boolean canNotAnonymous) {
        this.canNotAnonymous = canNotAnonymous;
    }

    public boolean isCanScreenShot() {
        return isCanScreenShot;
    }

    public void setCanScreenShot(boolean canScreenShot) {
        isCanScreenShot = canScreenShot;
    }

    public long getTopTimestamp() {
        return topTimestamp;
    }

    public void setTopTimestamp(long topTimestamp) {
        this.topTimestamp = topTimestamp;
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public boolean isAllForbidden() {
        return allForbidden;
    }

    public void setAllForbidden(boolean allForbidden) {
        this.allForbidden = allForbidden;
    }

    public boolean isSystemForbidden() {
        return systemForbidden;
    }

    public void setSystemForbidden(boolean systemForbidden) {
        this.systemForbidden = systemForbidden;
    }

    public long getBanStartTime() {
        return banStartTime;
    }

    public void setBanStartTime(long banStartTime) {
        this.banStartTime = banStartTime;
    }

    public long getBanEndTime() {
        return banEndTime;
    }

    public void setBanEndTime(long banEndTime) {
        this.banEndTime = banEndTime;
    }

    public boolean isOnlyManagerCanAtAll() {
        return onlyManagerCanAtAll;
    }

    public void setOnlyManagerCanAtAll(boolean onlyManagerCanAtAll) {
        this.onlyManagerCanAtAll = onlyManagerCanAtAll;
    }

    public boolean isOnlyManagerCanAdd() {
        return onlyManagerCanAdd;
    }

    public void setOnlyManagerCanAdd(boolean onlyManagerCanAdd) {
        this.onlyManagerCanAdd = onlyManagerCanAdd;
    }

    public boolean isGroupChatWaterMark() {
        return groupChatWaterMark;
    }

    public void setGroupChatWaterMark(boolean groupChatWaterMark) {
        this.groupChatWaterMark = groupChatWaterMark;
    }

    public boolean isMuteSelfScreenRecord() {
        return isMuteSelfScreenRecord;
    }

    public void setMuteSelfScreenRecord(boolean muteSelfScreenRecord) {
        isMuteSelfScreenRecord = muteSelfScreenRecord;
    }

    public boolean isMuteTargetScreenRecord() {
        return isMuteTargetScreenRecord;
    }

    public void setMuteTargetScreenRecord(boolean muteTargetScreenRecord) {
        isMuteTargetScreenRecord = muteTargetScreenRecord;
    }

    public boolean isAddGroupByQrCode() {
        return addGroupByQrCode;
    }

    public void setAddGroupByQrCode(boolean addGroupByQrCode) {
        this.addGroupByQrCode = addGroupByQrCode;
    }

    public boolean isAddGroupNeedApply() {
        return addGroupNeedApply;
    }

    public void setAddGroupNeedApply(boolean addGroupNeedApply) {
        this.addGroupNeedApply = addGroupNeedApply;
    }

    public boolean isWalletVerify() {
        return walletVerify;
    }

    public void setWalletVerify(boolean walletVerify) {
        this.walletVerify = walletVerify;
    }

    public boolean isNftVerify() {
        return nftVerify;
    }

    public void setNftVerify(boolean nftVerify) {
        this.nftVerify = nftVerify;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(boolean privateRoom) {
        this.privateRoom = privateRoom;
    }

    public boolean isInteract() {
        return interact;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    public boolean isSaveToAddressList() {
        return saveToAddressList;
    }

    public void setSaveToAddressList(boolean saveToAddressList) {
        this.saveToAddressList = saveToAddressList;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isSupportAnonymous() {
        return supportAnonymous;
    }

    public void setSupportAnonymous(boolean supportAnonymous) {
        this.supportAnonymous = supportAnonymous;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean isMuteScreenRecord() {
        return muteScreenRecord;
    }

    public void setMuteScreenRecord(boolean muteScreenRecord) {
        this.muteScreenRecord = muteScreenRecord;
    }

    public String getAitJson() {
        return aitJson;
    }

    public void setAitJson(String aitJson) {
        this.aitJson = aitJson;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}

/*
 * Public-field attachment holding room, conversation, inviter, space identity, owner name, invite
 * link and description.
 */
package com.im.vt.ui.chat.attachment;

public class SpaceAttachment extends MsgAttachment {
    public String roomName;
    public String conversationId;
    public String inviterId;
    public String spaceId;
    public String spaceName;
    public String spaceAvatar;
    public String ownerName;
    public String inviteLink;
    public String spaceDescribe;
}

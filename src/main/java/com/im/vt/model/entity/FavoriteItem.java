/*
 * Holds one favorite entry for display: its id, timestamp, type, a digest and full content text,
 * plus an optional message attachment with its status and progress. Apart from isTheSame it is a
 * plain set of accessors, and it is Serializable so the whole entry, attachment objects included,
 * can be serialized with it.
 */
package com.im.vt.model.entity;

import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.favorite.FavoriteType;

import java.io.Serializable;

public class FavoriteItem implements Serializable {
    long id;
    long timestamp;
    AttachmentProgress attachmentProgress;
    /**
     * Both fields hold text; the digest is kept apart from the full content.
     */
    String digest, content;
    FavoriteType type;
    AttachStatus attachStatus;
    MsgAttachment msgAttachment;

    public AttachStatus getAttachStatus() {
        return attachStatus;
    }

    public AttachmentProgress getAttachmentProgress() {
        return attachmentProgress;
    }

    public String getContent() {
        return content;
    }

    public String getDigest() {
        return digest;
    }

    public long getId() {
        return id;
    }

    public MsgAttachment getMsgAttachment() {
        return msgAttachment;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FavoriteType getType() {
        return type;
    }

    /**
     * Two entries count as the same when their ids match; timestamp, content and attachment are
     * ignored. A null argument throws NullPointerException.
     */
    public boolean isTheSame(FavoriteItem message) {
        return message.getId() == this.id;
    }

    public void setAttachStatus(AttachStatus attachStatus) {
        this.attachStatus = attachStatus;
    }

    public void setAttachmentProgress(AttachmentProgress attachmentProgress) {
        this.attachmentProgress = attachmentProgress;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgAttachment(MsgAttachment msgAttachment) {
        this.msgAttachment = msgAttachment;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(FavoriteType type) {
        this.type = type;
    }
}

/*
 * Holds one Redpaper record: its ID, int type and status codes, title, sender ID, name and avatar,
 * number of copies, a long amount, a list of receivers and a separate selfReceiveInfo entry. The
 * nested ReceiverInfo gives each receiver an amount, a receive date stored as a long and an
 * identifier. Every accessor is a plain field read or write with no checks, so lists may be null
 * and numbers stay 0 until set.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

public class RedpaperInfo implements Serializable {
    String id;
    int type;
    int status;
    String title;
    String sender;
    String senderName;
    String avatar;
    int copies;
    long amount;
    /**
     * The list is stored and returned by reference, and nothing here ties its size or its amounts
     * to copies or amount.
     */
    List<ReceiverInfo> receiver;
    ReceiverInfo selfReceiveInfo;

    public long getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCopies() {
        return copies;
    }

    public String getId() {
        return id;
    }

    public List<ReceiverInfo> getReceiver() {
        return receiver;
    }

    public ReceiverInfo getSelfReceiveInfo() {
        return selfReceiveInfo;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiver(List<ReceiverInfo> receiver) {
        this.receiver = receiver;
    }

    public void setSelfReceiveInfo(ReceiverInfo selfReceiveInfo) {
        this.selfReceiveInfo = selfReceiveInfo;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * ReceiverInfo is a non-static inner class, so each instance holds a reference to a
     * RedpaperInfo and must be created through one, as outer.new ReceiverInfo(). Java
     * serialization also writes that enclosing object along with it.
     */
    public class ReceiverInfo implements Serializable {
        long amount;
        long receiveDate;
        String identifier;

        public long getAmount() {
            return amount;
        }

        public String getIdentifier() {
            return identifier;
        }

        public long getReceiveDate() {
            return receiveDate;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setReceiveDate(long receiveDate) {
            this.receiveDate = receiveDate;
        }
    }
}

/*
 * Holds one red packet's fields as plain strings, each with a getter and a setter and no checks.
 * Because amount is a String, this class does no arithmetic or unit handling on it. The status and
 * type strings are only stored here, never compared.
 */
package com.im.vt.ui.chat.attachment;

/**
 * A red packet. status holds a RedPacketStatus name, type a RedpaperType name.
 */
public class RedpaperAttachment extends MsgAttachment {

    String id;

    String title;

    String amount;

    String status;

    String type;

    /**
     * Stored as given and not read or checked anywhere in this class.
     */
    String transactionHash;

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one transfer. Only receiverName and status have setters. id, amount and receiver are
 * package-private with getters only, so they can be assigned only from this package or by
 * reflection.
 */
package com.im.vt.ui.chat.attachment;

/**
 * A transfer. amount is in cents; status 0 = not yet opened, 1 = opened.
 */
public class TransferAccountAttachment extends MsgAttachment {

    String id;

    long amount;

    /**
     * Stored as a plain int, so values other than 0 and 1 are not rejected here.
     */
    int status;

    String receiver;

    String receiverName;

    public long getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getStatus() {
        return status;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

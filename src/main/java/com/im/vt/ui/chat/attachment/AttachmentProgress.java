package com.im.vt.ui.chat.attachment;

/**
 * Upload/download progress of the attachment of one message (or favorite), by its id.
 */
public class AttachmentProgress {

    private final String uuid;

    private final long transferred;

    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public long getTotal() {
        return total;
    }

    public long getTransferred() {
        return transferred;
    }

    public String getUuid() {
        return uuid;
    }
}

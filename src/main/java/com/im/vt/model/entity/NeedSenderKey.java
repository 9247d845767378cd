/*
 * Bundles a message id, conversation id, device id and identifier; all four are public and set by
 * the constructor, and callers may overwrite them afterwards.
 */
package com.im.vt.model.entity;

public class NeedSenderKey {
    public String messageId;
    public String conversationId;
    public int DeviceId;
    public String identifier;

    public NeedSenderKey(String messageId, String conversationId, int deviceId, String identifier) {
        this.messageId = messageId;
        this.conversationId = conversationId;
        DeviceId = deviceId;
        this.identifier = identifier;
    }
}

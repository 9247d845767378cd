/*
 * Realm-persisted push message keyed by its id. It carries conversation data, the sender and
 * receiver, a sequence and timestamp, type and status codes, a device id and a list of Content
 * items. Public getters and setters go through realmGet$ and realmSet$ methods. A Realm proxy
 * subclass can override those to reach the stored row, while an unmanaged instance uses its plain
 * fields.
 */
package com.im.vt.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_model_entity_PushMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PushMessage extends RealmObject implements com_im_vt_model_entity_PushMessageRealmProxyInterface {

    /**
     * As the Realm primary key, id is unique among stored PushMessage rows, so saving two messages
     * with the same id cannot give two rows.
     */
    @PrimaryKey
    private String id;//消息id
    private String conversationId;//会话id
    private String synMessageId;//同步id
    private long unReadCount;//会话未读数
    private String sender;//消息发送者
    private String receiver;//消息接收者
    private int conversationType;//会话类型
    private long timestamp;//消息产生
    private long sequence;//服务器产生的递增序列号
    private int type;//消息体类型
    private int status;//消息状态
    /**
     * Content items are held in a RealmList, the list type Realm can persist as links to Content
     * objects.
     */
    private RealmList<Content> content;//消息内容
    private long deviceId;//设备id

    /**
     * Realm proxies get their object context injected here before any accessor runs; an ordinary
     * new PushMessage skips this.
     */
    public PushMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * realmGet$content is declared with a raw RealmList, and this typed getter hands callers
     * RealmList<Content> through an unchecked conversion.
     */
    public RealmList<Content> getContent() {
        return realmGet$content();
    }

    public String getConversationId() {
        return realmGet$conversationId();
    }

    public int getConversationType() {
        return realmGet$conversationType();
    }

    public long getDeviceId() {
        return realmGet$deviceId();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getReceiver() {
        return realmGet$receiver();
    }

    public String getSender() {
        return realmGet$sender();
    }

    public long getSequence() {
        return realmGet$sequence();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public String getSynMessageId() {
        return realmGet$synMessageId();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public int getType() {
        return realmGet$type();
    }

    public long getUnReadCount() {
        return realmGet$unReadCount();
    }

    /**
     * The raw RealmList type means realmGet$content and realmSet$content do no compile-time
     * element check; setContent is the typed way to store a list.
     */
    @Override
    public RealmList realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public int realmGet$conversationType() {
        return conversationType;
    }

    @Override
    public long realmGet$deviceId() {
        return deviceId;
    }

    /**
     * With the other realmGet$ methods, this returns only the local field; a managed proxy gets
     * its values by overriding these methods.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$receiver() {
        return receiver;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public long realmGet$sequence() {
        return sequence;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$synMessageId() {
        return synMessageId;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$unReadCount() {
        return unReadCount;
    }

    @Override
    public void realmSet$content(RealmList content) {
        this.content = content;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$conversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    @Override
    public void realmSet$deviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$receiver(String receiver) {
        this.receiver = receiver;
    }

    @Override
    public void realmSet$sender(String sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$sequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$synMessageId(String synMessageId) {
        this.synMessageId = synMessageId;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$unReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Accepts only RealmList<Content> and forwards to the raw realmSet$content, so the element
     * type is enforced at this point.
     */
    public void setContent(RealmList<Content> content) {
        realmSet$content(content);
    }

    public void setConversationId(String conversationId) {
        realmSet$conversationId(conversationId);
    }

    public void setConversationType(int conversationType) {
        realmSet$conversationType(conversationType);
    }

    public void setDeviceId(long deviceId) {
        realmSet$deviceId(deviceId);
    }

    /**
     * The id setter goes through realmSet$id like the others; on a managed object the primary key
     * is the row's identity.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setReceiver(String receiver) {
        realmSet$receiver(receiver);
    }

    public void setSender(String sender) {
        realmSet$sender(sender);
    }

    public void setSequence(long sequence) {
        realmSet$sequence(sequence);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setSynMessageId(String synMessageId) {
        realmSet$synMessageId(synMessageId);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUnReadCount(long unReadCount) {
        realmSet$unReadCount(unReadCount);
    }
}

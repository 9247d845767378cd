/*
 * Realm-style getter and setter pairs for a pushed message's thirteen fields: identifiers, sender
 * and receiver are strings, unReadCount, timestamp, sequence and deviceId are long, and the kinds
 * and status are int.
 */
package io.realm;

public interface com_im_vt_model_entity_PushMessageRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$conversationId();
    void realmSet$conversationId(String conversationId);
    String realmGet$synMessageId();
    void realmSet$synMessageId(String synMessageId);
    long realmGet$unReadCount();
    void realmSet$unReadCount(long unReadCount);
    String realmGet$sender();
    void realmSet$sender(String sender);
    String realmGet$receiver();
    void realmSet$receiver(String receiver);
    int realmGet$conversationType();
    void realmSet$conversationType(int conversationType);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
    long realmGet$sequence();
    void realmSet$sequence(long sequence);
    int realmGet$type();
    void realmSet$type(int type);
    int realmGet$status();
    void realmSet$status(int status);
    /**
     * content is the one list field; its RealmList is raw, so the element type is not checked when
     * this compiles.
     */
    RealmList realmGet$content();
    void realmSet$content(RealmList content);
    long realmGet$deviceId();
    void realmSet$deviceId(long deviceId);
}

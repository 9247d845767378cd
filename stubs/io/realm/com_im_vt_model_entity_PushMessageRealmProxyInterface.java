// Stand-in for the interface Realm's annotation processor generates for a model class (not in the first commit): the accessors the generated proxy in src/main/java/io/realm implements.
package io.realm;

import com.im.vt.model.entity.Content;

public interface com_im_vt_model_entity_PushMessageRealmProxyInterface {
    RealmList<Content> realmGet$content();
    String realmGet$conversationId();
    int realmGet$conversationType();
    long realmGet$deviceId();
    String realmGet$id();
    String realmGet$receiver();
    String realmGet$sender();
    long realmGet$sequence();
    int realmGet$status();
    String realmGet$synMessageId();
    long realmGet$timestamp();
    int realmGet$type();
    long realmGet$unReadCount();
    void realmSet$content(RealmList<Content> value);
    void realmSet$conversationId(String value);
    void realmSet$conversationType(int value);
    void realmSet$deviceId(long value);
    void realmSet$id(String value);
    void realmSet$receiver(String value);
    void realmSet$sender(String value);
    void realmSet$sequence(long value);
    void realmSet$status(int value);
    void realmSet$synMessageId(String value);
    void realmSet$timestamp(long value);
    void realmSet$type(int value);
    void realmSet$unReadCount(long value);
}

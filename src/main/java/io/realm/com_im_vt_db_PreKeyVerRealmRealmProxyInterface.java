/*
 * Declares Realm accessor pairs for a pre-key version record: String identifier, key and
 * conversationId, and long ver and deviceId.
 */
package io.realm;

public interface com_im_vt_db_PreKeyVerRealmRealmProxyInterface {
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    String realmGet$key();
    void realmSet$key(String key);
    long realmGet$ver();
    void realmSet$ver(long ver);
    long realmGet$deviceId();
    void realmSet$deviceId(long deviceId);
    String realmGet$conversationId();
    void realmSet$conversationId(String conversationId);
}

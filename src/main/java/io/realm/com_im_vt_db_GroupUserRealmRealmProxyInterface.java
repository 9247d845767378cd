/*
 * Declares Realm getter and setter pairs for one member within a conversation: nine String fields
 * for identity and naming, plus a boolean isMaster.
 */
package io.realm;

public interface com_im_vt_db_GroupUserRealmRealmProxyInterface {
    String realmGet$conversationId();
    void realmSet$conversationId(String conversationId);
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    String realmGet$firstName();
    void realmSet$firstName(String firstName);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$nickName();
    void realmSet$nickName(String nickName);
    String realmGet$key();
    void realmSet$key(String key);
    /**
     * deviceId is a String here, while the conversation record holds an int and the pre-key record
     * a long.
     */
    String realmGet$deviceId();
    void realmSet$deviceId(String deviceId);
    String realmGet$remarkName();
    void realmSet$remarkName(String remarkName);
    String realmGet$autograph();
    void realmSet$autograph(String autograph);
    boolean realmGet$isMaster();
    void realmSet$isMaster(boolean isMaster);
}

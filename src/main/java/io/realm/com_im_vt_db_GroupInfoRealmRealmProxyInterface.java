/*
 * Declares Realm accessor pairs for a group's stored details: conversionId, a long group number,
 * display Strings, several boolean flags and two long timestamps.
 */
package io.realm;

public interface com_im_vt_db_GroupInfoRealmRealmProxyInterface {
    String realmGet$conversionId();
    void realmSet$conversionId(String conversionId);
    /**
     * groupNum is a long, as is groupNumber on the conversation record.
     */
    long realmGet$groupNum();
    void realmSet$groupNum(long groupNum);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$remark();
    void realmSet$remark(String remark);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$notice();
    void realmSet$notice(String notice);
    /**
     * isManager is a single boolean for the whole group record, not a list of members.
     */
    boolean realmGet$isManager();
    void realmSet$isManager(boolean isManager);
    boolean realmGet$anonymous();
    void realmSet$anonymous(boolean anonymous);
    boolean realmGet$supportAnonymous();
    void realmSet$supportAnonymous(boolean supportAnonymous);
    long realmGet$lastUpdateTimestamp();
    void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp);
    boolean realmGet$isTop();
    void realmSet$isTop(boolean isTop);
    boolean realmGet$isNoDisturb();
    void realmSet$isNoDisturb(boolean isNoDisturb);
    /**
     * isSaveTolocal is a boolean flag like isTop and isNoDisturb, which the conversation record
     * also carries.
     */
    boolean realmGet$isSaveTolocal();
    void realmSet$isSaveTolocal(boolean isSaveTolocal);
    long realmGet$topTimestamp();
    void realmSet$topTimestamp(long topTimestamp);
}

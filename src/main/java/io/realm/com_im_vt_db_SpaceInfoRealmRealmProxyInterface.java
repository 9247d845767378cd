// Stand-in for the interface Realm's annotation processor generates for a model class (not in the first commit): the accessors the generated proxy in src/main/java/io/realm implements.
package io.realm;

/**
 * Accessor contract for a space record: each field has a realmGet$ getter and a realmSet$ setter
 * of the same type, with no defaults or checks of its own.
 */
public interface com_im_vt_db_SpaceInfoRealmRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$spaceName();
    void realmSet$spaceName(String value);
    String realmGet$avatar();
    void realmSet$avatar(String value);
    String realmGet$ownerId();
    void realmSet$ownerId(String value);
    String realmGet$ownerName();
    void realmSet$ownerName(String value);
    String realmGet$managers();
    void realmSet$managers(String value);
    String realmGet$identifier();
    void realmSet$identifier(String value);
    int realmGet$spaceType();
    void realmSet$spaceType(int value);
    String realmGet$banner();
    void realmSet$banner(String value);
    String realmGet$intro();
    void realmSet$intro(String value);
    /**
     * unReadCount, totalMember, sortTime and createTime are longs and spaceType is an int. These
     * and the two boolean flags can never be null, unlike the String fields.
     */
    long realmGet$unReadCount();
    void realmSet$unReadCount(long value);
    long realmGet$totalMember();
    void realmSet$totalMember(long value);
    /**
     * isTop keeps its is prefix inside the accessor name, as realmGet$isTop, not realmGet$top.
     */
    boolean realmGet$isTop();
    void realmSet$isTop(boolean value);
    boolean realmGet$belong();
    void realmSet$belong(boolean value);
    String realmGet$defaultRoomId();
    void realmSet$defaultRoomId(String value);
    String realmGet$selectRoomId();
    void realmSet$selectRoomId(String value);
    long realmGet$sortTime();
    void realmSet$sortTime(long value);
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$mediaLinks();
    void realmSet$mediaLinks(String value);
    String realmGet$spaceClassify();
    void realmSet$spaceClassify(String value);
}

/*
 * Declares the accessor pairs Realm uses to read and write an organization record. It holds int
 * ids for itself and its parent, display Strings, an int contactCount and many boolean flags. Only
 * the String fields have a type that admits null.
 */
package io.realm;

public interface com_im_vt_db_OrganizationRealmRealmProxyInterface {
    /**
     * id and parentId are both ints.
     */
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$inviteCode();
    void realmSet$inviteCode(String inviteCode);
    String realmGet$owner();
    void realmSet$owner(String owner);
    String realmGet$manager();
    void realmSet$manager(String manager);
    /**
     * current and isMain are separate boolean flags; nothing here makes either one unique across
     * records.
     */
    boolean realmGet$current();
    void realmSet$current(boolean current);
    String realmGet$saveIdentifier();
    void realmSet$saveIdentifier(String saveIdentifier);
    boolean realmGet$hasNext();
    void realmSet$hasNext(boolean hasNext);
    int realmGet$parentId();
    void realmSet$parentId(int parentId);
    boolean realmGet$isManagerPersonnel();
    void realmSet$isManagerPersonnel(boolean isManagerPersonnel);
    String realmGet$trade();
    void realmSet$trade(String trade);
    boolean realmGet$autoCreateGroup();
    void realmSet$autoCreateGroup(boolean autoCreateGroup);
    boolean realmGet$hidden();
    void realmSet$hidden(boolean hidden);
    /**
     * contactCount is an int with no bounds enforced by these accessors.
     */
    int realmGet$contactCount();
    void realmSet$contactCount(int contactCount);
    boolean realmGet$show();
    void realmSet$show(boolean show);
    String realmGet$parentName();
    void realmSet$parentName(String parentName);
    boolean realmGet$isMain();
    void realmSet$isMain(boolean isMain);
    /**
     * restrictViewOrganization is the last boolean flag.
     */
    boolean realmGet$restrictViewOrganization();
    void realmSet$restrictViewOrganization(boolean restrictViewOrganization);
}

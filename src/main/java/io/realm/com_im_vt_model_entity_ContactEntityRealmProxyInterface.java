// Stand-in for the interface Realm's annotation processor generates for a model class (not in the first commit): the accessors the generated proxy in src/main/java/io/realm implements.
package io.realm;

import com.im.vt.db.CompanyInfo;
import com.im.vt.db.RealmInteger;

/**
 * Accessor contract for a contact record, with one realmGet$ and realmSet$ pair per field.
 */
public interface com_im_vt_model_entity_ContactEntityRealmProxyInterface {
    String realmGet$identifier();
    void realmSet$identifier(String value);
    String realmGet$vtId();
    void realmSet$vtId(String value);
    String realmGet$avatar();
    void realmSet$avatar(String value);
    String realmGet$remark();
    void realmSet$remark(String value);
    String realmGet$firstName();
    void realmSet$firstName(String value);
    String realmGet$lastName();
    void realmSet$lastName(String value);
    /**
     * lastOnlineTime and lastUpdateTimestamp are primitive longs, so they are never null.
     */
    long realmGet$lastOnlineTime();
    void realmSet$lastOnlineTime(long value);
    String realmGet$phone();
    void realmSet$phone(String value);
    String realmGet$countryCode();
    void realmSet$countryCode(String value);
    String realmGet$autograph();
    void realmSet$autograph(String value);
    int realmGet$status();
    void realmSet$status(int value);
    long realmGet$lastUpdateTimestamp();
    void realmSet$lastUpdateTimestamp(long value);
    String realmGet$nickName();
    void realmSet$nickName(String value);
    String realmGet$pinyin();
    void realmSet$pinyin(String value);
    boolean realmGet$noDisturb();
    void realmSet$noDisturb(boolean value);
    /**
     * burnAfterRead is an int, not a flag, so it can hold more than two values.
     */
    int realmGet$burnAfterRead();
    void realmSet$burnAfterRead(int value);
    boolean realmGet$isCanScreenShot();
    void realmSet$isCanScreenShot(boolean value);
    /**
     * follow, followed, notSeeHim and notHimSee are four independent booleans, each read and set
     * on its own.
     */
    boolean realmGet$follow();
    void realmSet$follow(boolean value);
    boolean realmGet$followed();
    void realmSet$followed(boolean value);
    boolean realmGet$notSeeHim();
    void realmSet$notSeeHim(boolean value);
    boolean realmGet$notHimSee();
    void realmSet$notHimSee(boolean value);
    /**
     * companyInfo holds a whole CompanyInfo object, which can be null like any reference.
     */
    CompanyInfo realmGet$companyInfo();
    void realmSet$companyInfo(CompanyInfo value);
    /**
     * contactStatus is read and set as one RealmList of RealmInteger objects, not item by item.
     */
    RealmList<RealmInteger> realmGet$contactStatus();
    void realmSet$contactStatus(RealmList<RealmInteger> value);
    String realmGet$lastMomentImg();
    void realmSet$lastMomentImg(String value);
    /**
     * userStatus is a String, while status above is an int; the two are separate fields.
     */
    String realmGet$userStatus();
    void realmSet$userStatus(String value);
}

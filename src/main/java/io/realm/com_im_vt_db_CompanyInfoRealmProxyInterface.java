/*
 * Exposes two String fields and two RealmList fields through realmGet$ and realmSet$ accessor
 * pairs for Realm to read and write.
 */
package io.realm;

import com.im.vt.db.CompanyInfo;
import com.im.vt.db.RealmString;

public interface com_im_vt_db_CompanyInfoRealmProxyInterface {
    String realmGet$companyName();
    void realmSet$companyName(String companyName);
    String realmGet$position();
    void realmSet$position(String position);
    /**
     * otherCompanyInfo is a list of CompanyInfo objects, so one company record can nest others of
     * its own type.
     */
    RealmList<CompanyInfo> realmGet$otherCompanyInfo();
    void realmSet$otherCompanyInfo(RealmList<CompanyInfo> otherCompanyInfo);
    /**
     * departmentName is a list of RealmString objects rather than plain Strings.
     */
    RealmList<RealmString> realmGet$departmentName();
    void realmSet$departmentName(RealmList<RealmString> departmentName);
}

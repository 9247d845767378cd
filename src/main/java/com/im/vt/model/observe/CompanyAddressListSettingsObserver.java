/*
 * Callback that receives a changed address-list setting id and its change message.
 */
package com.im.vt.model.observe;

import com.im.vt.model.CompanyAddressListSettingChangeMsg;

public interface CompanyAddressListSettingsObserver {
    void onCompanyAddressListSettings(int settingId , CompanyAddressListSettingChangeMsg changeMsg);
}

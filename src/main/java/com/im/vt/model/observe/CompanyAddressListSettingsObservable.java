/*
 * Delivers address-list setting changes, a setting id plus a CompanyAddressListSettingChangeMsg,
 * to CompanyAddressListSettingsObserver callbacks. notifyCompanyAddressListSettings posts an
 * anonymous Runnable to AppUtil.doOnMainThread, and its loop calls every observer with both
 * values.
 */
package com.im.vt.model.observe;

import com.im.vt.model.CompanyAddressListSettingChangeMsg;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyAddressListSettingsObservable {
    private List<CompanyAddressListSettingsObserver> companyAddressListSettingsObserverObservers = new ArrayList<>();

    /**
     * 通知观察者
     * @param settingId 通知设置修改
     */
    public void notifyCompanyAddressListSettings(final int settingId , final CompanyAddressListSettingChangeMsg changeMsg){
        // Both parameters are final so the anonymous Runnable can capture them, and each observer
        // receives the same pair.
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (CompanyAddressListSettingsObserver companySelectObserver : companyAddressListSettingsObserverObservers) {
                    companySelectObserver.onCompanyAddressListSettings(settingId, changeMsg);
                }
            }
        });
    }

    /**
     * 注册消息的观察者
     *
     * @param companyAddressListSettingsObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerCompanyAddressListSettingsObserver(CompanyAddressListSettingsObserver companyAddressListSettingsObserver, boolean isRegister) {
        // The check is on the list field, which is initialized where it is declared. An observer
        // equal to one already listed is not added again.
        if (companyAddressListSettingsObserverObservers!=null) {
            if (isRegister && !companyAddressListSettingsObserverObservers.contains(companyAddressListSettingsObserver)){
                companyAddressListSettingsObserverObservers.add(companyAddressListSettingsObserver);
            }else if (!isRegister){
                companyAddressListSettingsObserverObservers.remove(companyAddressListSettingsObserver);
            }
        }
    }
}

/*
 * Callback reporting the new blacklist state so the caller can refresh its view.
 */
package com.im.vt.ui.contact.listener;

public interface ContactSettingCallBack {

    /**
     * 加入黑名单
     *
     */
    void addToBlackListForRefresh(boolean isBlackList);
}

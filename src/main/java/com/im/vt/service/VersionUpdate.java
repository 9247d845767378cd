/*
 * Passes the APK URL and version to the implementation's bindService, which starts the download.
 */
package com.im.vt.service;

public class VersionUpdate {
    /***
     * 启动绑定下载服务
     * @param apkUrl
     * @param mVersion
     */
    public static void  checkVersion(final VersionUpdateImpl impl11, final String apkUrl, final String mVersion) {
                impl11.bindService(apkUrl, mVersion);
            }
            
}

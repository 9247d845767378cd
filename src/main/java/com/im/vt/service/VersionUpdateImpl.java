/*
 * Contract for callers that bind the download service with an APK URL and version.
 */
package com.im.vt.service;

public interface VersionUpdateImpl {
    public void bindService(String apkUrl, String mVersion);
    
}

/*
 * Keeps a process-wide cache of web apps, keyed by the String form of each app id. queryAllApplets
 * fetches the full list, adds or overwrites each app in the map, and passes the list to the
 * callback. Failures are reported with code -1. The map is only added to, never cleared.
 * queryAppletById answers from the map when it can. Otherwise it runs a full fetch and checks
 * again, reporting code 0 with a message when the id is still absent.
 */
package com.im.vt.ui.web;

import androidx.annotation.NonNull;

import com.common.util.CommonCallback;
import com.im.vt.model.entity.WebApp;
import com.im.vt.model.helper.AppInfoHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppletManager {
    private static final Map<String,WebApp> appMap = new ConcurrentHashMap<>();


    public static void queryAllApplets(@NonNull CommonCallback<List<WebApp>> callback){
        AppInfoHelper.getInstance().getAppList(null, 0, Integer.MAX_VALUE, 0, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                for (WebApp webApp: webApps) {
                    appMap.put(String.valueOf(webApp.getAppId()), webApp);
                }
                callback.onSuccess(webApps);
            }

            @Override
            public void onFaild(String desc) {
                callback.onError(-1,desc);
            }
        });
    }

    public static void queryAppletById(@NonNull String appId, @NonNull CommonCallback<WebApp>  callback){
        // Entries are never removed, so an id found by containsKey is still present for the get
        // that follows.
        if(appMap.containsKey(appId)){
            callback.onSuccess(appMap.get(appId));
            return;
        }
        // On a cache miss the whole app list is fetched, not a single app. A later lookup of any
        // app in that list is then answered from the map.
        queryAllApplets(new CommonCallback<List<WebApp>>() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                if(appMap.containsKey(appId)){
                    callback.onSuccess(appMap.get(appId));
                }else{
                    callback.onError(0,"无此小程序");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

}

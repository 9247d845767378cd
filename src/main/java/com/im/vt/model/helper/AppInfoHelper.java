/*
 * Fetches one page of apps through the shared AppModel and gives an AppInfoListener a list of
 * WebApp objects, one for each app record in the response. Callers get the single helper from
 * getInstance and then call getAppList. The outcome arrives only through the listener, and a null
 * listener means the result is dropped.
 */
package com.im.vt.model.helper;

import com.framework.mvp.model.AbsModel;
import com.im.vt.model.AppModel;
import com.im.vt.model.entity.WebApp;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.App;

import java.util.ArrayList;
import java.util.List;

public class AppInfoHelper {

    private String TAG = "AppInfoHelper";

    private AppInfoHelper() {

    }

    public static AppInfoHelper instance;

    /**
     * Creates the helper on the first call and returns that same object afterwards; it is
     * synchronized so two concurrent first calls through here don't each build one.
     */
    public static synchronized AppInfoHelper getInstance() {
        if (instance == null) {
            instance = new AppInfoHelper();
        }
        return instance;
    }

    /**
     * All four request arguments go unchanged to AppModel.getAppList, and nothing is returned; the
     * list or the error message reaches only the listener.
     */
    public void getAppList(String identify, int page, int pageNum, int appType, final AppInfoListener appInfoListener) {
        AbsModel.getInstance(AppModel.class).getAppList(identify, page, pageNum, appType, new BaseCallback<App.GetAppListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                if (null != appInfoListener) {
                    appInfoListener.onFaild(errorMsg);
                }
            }

            @Override
            public void onSucc(App.GetAppListRsp getAppListRsp) {
                List<App.AppInfo> appInfoList = getAppListRsp.getAppInfoList();
                List<WebApp> webApps = new ArrayList<>();
                // Copies the name, url, id, introduction, icon, favorite flag and favorite count
                // of each record; an empty response yields an empty list, which is still
                // delivered.
                for (App.AppInfo appInfo : appInfoList) {
                    WebApp webApp = new WebApp(appInfo.getName(),appInfo.getUrl());
                    webApp.setAppId(appInfo.getAppId());
                    webApp.setIntroduction(appInfo.getIntroduction());
                    webApp.setIcon(appInfo.getIcon());
                    webApp.setFavorite(appInfo.getFavorite());
                    webApp.setFavoriteQuantity(appInfo.getFavoriteQuantity());
                    webApps.add(webApp);
                }
                if (null != appInfoListener) {
                    appInfoListener.onSuccess(webApps);
                }
            }
        });
    }


    public interface AppInfoListener {
        void onFaild(String errorMsg);
        void onSuccess(List<WebApp> webApps);
    }
}

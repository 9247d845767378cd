/*
 * Builds protobuf requests for the app-list endpoints and passes them to IMClient under a path
 * string, with the typed BaseCallback receiving the reply. Each public method fills a fresh
 * request builder, attaches the header from getHeader, sets its own fields and calls sendTask. The
 * header reads the logged-in user from VtUserCache on every call, so it reflects whoever is cached
 * at send time.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.RequestCallback;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.Common;

public class AppModel extends AbsModel{

    /**
     * Returns an empty header builder when there is no cache or the identifier is empty; only when
     * an identifier is present are identifier, the fixed version, platform, current UI language
     * and device id filled in.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder header = Common.Header.newBuilder();
        VtUserCache loginModel = VtUserCache.getInstance();
        if (loginModel != null && !TextUtils.isEmpty(loginModel.getIdentifier())) {

            header.setIdentifier(loginModel.getIdentifier());
            header.setVersion("1.0.9");
            header.setPlatform("Android");
            header.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());//当前语言
            header.setDeviceId(loginModel.getDeviceId());
        }
        return header;
    }
    /**
     * The single exit to the network layer for this class; the second IMClient argument is always
     * null here.
     */
    private void sendTask(final GeneratedMessageLite.Builder msg, RequestCallback callback, String address) {
        IMClient.sendTask(address, null,msg, callback);
    }

    /**
     * 获取App列表
     * @param time
     * @param callback
     */
    public void getAppList(String appName,int time,int type,int appType,BaseCallback<com.vt.common.proto.App.GetAppListRsp> callback)
    {
        com.vt.common.proto.App.GetAppListReq.Builder req = com.vt.common.proto.App.GetAppListReq.newBuilder();
        req.setHeader(getHeader());
        // Name is left unset for a null appName, since generated protobuf setters reject null.
        if(appName!=null)
        req.setName(appName);
        // time is sent as the page number and type as the page size; appType goes in as the raw
        // enum number through setTypeValue.
        req.setPage(time);
        req.setPageSize(type);
        req.setTypeValue(appType);
        sendTask(req,callback,"/app/getAppList");
    }

    /**
     * 获取最近使用的 app 和推荐列表的所有app
     * @param callback
     */
    public void getRecentUseAndRecommendAppList(BaseCallback<com.vt.common.proto.App.GetRecentUseAndRecommendAppListRsp> callback)
    {
        // Takes no caller data, so the request carries only the header and one fixed field.
        com.vt.common.proto.App.GetRecentUseAndRecommendAppListReq.Builder req  = com.vt.common.proto.App.GetRecentUseAndRecommendAppListReq.newBuilder();
        req.setHeader(getHeader());
        req.setEmpty("1");//不为空
        sendTask(req,callback,"/app/getRecentUseAndRecommendAppList");
    }

    /**
     * 删除最近使用的App
     * @param appId
     * @param callback
     */
    public void removeRecentUse(long appId, BaseCallback<com.vt.common.proto.App.RemoveRecentUseRsp> callback)
    {
        com.vt.common.proto.App.RemoveRecentUseReq.Builder req  = com.vt.common.proto.App.RemoveRecentUseReq.newBuilder();
        req.setHeader(getHeader());
        req.setAppId(appId);
        sendTask(req,callback,"/app/removeRecentUse");
    }

    /**
     * 收藏接口
     * @param appId
     * @param isFavorite
     * @param callback
     */
    public void setFavorite(long appId, boolean isFavorite, BaseCallback<com.vt.common.proto.App.SetFavoriteRsp> callback)
    {
        com.vt.common.proto.App.SetFavoriteReq.Builder req  = com.vt.common.proto.App.SetFavoriteReq.newBuilder();
        req.setHeader(getHeader());
        req.setFavorite(isFavorite);
        req.setAppId(appId);
        sendTask(req,callback,"/app/setFavorite");
    }
}

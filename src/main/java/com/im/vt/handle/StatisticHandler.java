/*
 * Reacts to long-connection status pushes: for command 10003 the payload bytes are read as a
 * status code string. Status "4" marks the link connected once per outage, resetting the retry
 * counter, stamping connectedTime and registering push through MarsHelper. Any other status clears
 * the connected flags here, in App and in MarsHelper; "3" posts a connecting event, while every
 * other code counts a failure and posts a failed event. After enough failures, with a stored
 * token, it asks UserModel for the user's online status.
 */
package com.im.vt.handle;

import android.text.TextUtils;
import android.util.Log;

import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.event.ServerStatusEvent;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.MarsHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.User;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class StatisticHandler extends BusinessHandler{
    public static String TAG = "MarsHelper";
    public static final String NETWORK_UNKNOWN = "-1" ;  // 网络未知状态
    public static final String NETWORK_UNAVAILABLE = "0" ;  // 网络不可用
    public static final String GATEWAY_FAILED = "1" ;  // 网关不可连接
    public static final String SERVER_FAILED = "2" ;  // 长连接连接失败
    public static final String CONNECTTING = "3" ;  // 长连接正在连接
    public static final String CONNECTED = "4" ;  // 长连接连接成功
    public static final String SERVER_DOWN = "5" ;  // 服务停用
    /**
     * Guards the connected branch so repeated "4" statuses do not register push again or overwrite
     * connectedTime; any other status clears it.
     */
    private boolean isConnected = false;
    public long connectedTime = 0;

    public static Disposable disposable;
    /**
     * Disposes the static subscription if one is set; does nothing when none is.
     */
    public static void release() {
        if(null != disposable) {
            disposable.dispose();
        }
    }
    public int retryCount = 0;
    public int maxRetryCount = 6;

    @Override
    public boolean handleRecvMessage(PushMessage pushMessage) {
        try {
            // Decoded with the platform default charset; the checks below compare it against the
            // numeric codes listed above, such as "4" for CONNECTED.
            String longLinkStatus = new String(pushMessage.buffer);
            LogUtil.d(TAG," longLinkStatus :  "+longLinkStatus);
            if(pushMessage.cmdId == 10003) {
                if("4".equals(longLinkStatus)) {
                    LogUtil.d(TAG,"长连接已连接 retryCount : " + retryCount);
                    if(!isConnected){
                        VTLog.mars(  " mars 长连接连接成功");
                        LogUtil.d(TAG,"长连接连接成功");
                        retryCount = 0;
                        isConnected = true;
                        App.isMarsConnected = true;
                        connectedTime = AppUtil.getTimeForMM();
                        MarsHelper.setIsConnected(true);
                        MarsHelper.getInstance().registerPush(true);
                    }

                }else {
                    MarsHelper.setIsConnected(false);
                    LogUtil.d(TAG, " 连接失败 retryCount: " + retryCount);
                    // The check runs before the increment below, so with maxRetryCount 6, failures
                    // 1 to 7 only raise retryCount to 7. The next non-connected message, whether a
                    // failure or "3", then finds 7 > 6; with a token it resets the count to 0 and
                    // requests online status, and a failure then raises it to 1.
                    if(retryCount > maxRetryCount && App.mApp != null){
                        if(!TextUtils.isEmpty(VtUserCache.getInstance().getToken())){
                            retryCount = 0;
                            AbsModel.getInstance(UserModel.class).getUserOnlineStatus(VtUserCache.getInstance().getIdentifier(),
                                    new BaseCallback<User.GetUserOnlineStatusRsp>(){
                                        @Override
                                        public void onSucc(User.GetUserOnlineStatusRsp data) {

                                        }

                                        @Override
                                        public void onFaild(String msg) {

                                        }
                                    });

                        }
                    }
                    isConnected = false;
                    App.isMarsConnected = false;
                    // A connecting status does not count as a failed attempt.
                    if(CONNECTTING.equals(longLinkStatus)){
                        LogUtil.d(TAG," 长连接正在连接");
                        VTLog.mars(  " mars 长连接连接中");
                        EventBus.getDefault().post(new ServerStatusEvent(ServerStatusEvent.CONNECTTING));
                    }else{
                        LogUtil.d(TAG," 长连接连接失败");
                        VTLog.mars(  " mars 长连接连接失败");
                        retryCount ++;
                        EventBus.getDefault().post(new ServerStatusEvent(ServerStatusEvent.CONNECTFAILD));
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "handle pushMessage failed, %s", e);
        }
        // Returns false on every path, including after a caught exception.
        return false;
    }
}

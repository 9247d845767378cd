/*
 * Fetches the server-host configuration from the account service, applies its first gateway to the
 * Mars long/short-link settings and tells waiting callers whether that worked. Callers enter
 * through getServerHost(listener), which queues the listener and, when no fetch is running,
 * schedules one with retrySendTaskGetServerHost. The response or failure comes back through
 * onGateWayResult/onGateWayFailure: failures retry on a timer until retryCount passes maxRetry,
 * while a result goes to notifyGateWay, which validates it via initAppNetUrl and drains the
 * listener queue. The status, cached host, listener queue and retry count are static, so they are
 * shared across the whole process.
 */
package com.im.vt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.imlib.entity.GatewayServer;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.IceServer;
import com.im.vt.model.entity.ServerHost;
import com.im.vt.model.entity.WalletServer;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.network.MarsHelper;
import com.vt.common.proto.BaseAccount;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GateWayUtils
{


    /**
     * Tracks the fetch lifecycle: Nono means nothing has been requested since the last clear, Ing
     * a fetch or scheduled retry is pending, Succ a valid gateway is applied, Fail the last
     * attempt ended without one; getValue exposes 0 to 3 in that order.
     */
    public enum GateWayStatus
    {

        GateWayStatusNono(0), GateWayStatusIng(1), GateWayStatusSucc(2), GateWayStatusFail(3);
        private int value = 0;

        GateWayStatus(int value)
        {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }


    private static final String TAG = "GateWayUtils";
    private static GateWayUtils instance;

    /**
     * Created lazily on first call; the instance mainly carries the retry timer and interval,
     * since the other state is static.
     */
    public static GateWayUtils getInstance()
    {
        if(instance==null){
            instance = new GateWayUtils();
        }
        return  instance;
    }


    /**
     * Last host configuration that was applied; initAppNetUrl resets it to null when its first
     * gateway is unusable.
     */
    public static ServerHost serverHost;
    /**
     * One-shot waiters: notifyGateWay removes each listener after calling it.
     */
    private static List<ServerHostGetListener> listeners = new ArrayList<>();
    public static GateWayStatus hasGateWayStatus = GateWayStatus.GateWayStatusNono;


    /**
     * With 5, a fetch is tried up to seven times: failures raise retryCount 0→1…5→6 and each
     * schedules a retry, and only the failure seen at 6 (> 5) reports failure; a value of 0 or
     * less never stops retrying.
     */
    public static int maxRetry = 5;
    public static int retryCount = 0;
    /**
     * Delay in milliseconds before each retry; the first attempt is scheduled with delay 0.
     */
    public long retryInterval = 500;
    public Disposable retryDisposable;

    private  GateWayUtils(){

    }
    public interface ServerHostGetListener
    {
        void onSucc();
        void onFaild();
    }

    /**
     * Cancels any pending retry and drops queued listeners without calling them.
     */
    public void clearListener(){
        if(retryDisposable!=null){
            retryDisposable.dispose();
        }
        listeners.clear();
        LoginServerUtils.getInstance().clear();
    }

    /**
     * Besides clearing, resets to Nono so the next getServerHost call starts a fresh fetch.
     */
    public void clear(){

        clearListener();
        retryCount = 0;
        hasGateWayStatus = GateWayStatus.GateWayStatusNono;
    }


    /**
     * Final step of a fetch: sets the status, then reports that same status to every queued
     * listener and empties the queue.
     */
    private synchronized void notifyGateWay(boolean isSucc,BaseAccount.ServerHost host){
        retryCount = 0;
        Log.d(TAG, "notifyGateWay :  "+isSucc);
        // initAppNetUrl(host) already sets Succ or Fail itself; the assignments here repeat that
        // outcome and also cover the isSucc=false case.
        if(isSucc&&initAppNetUrl(host)){
            // The log upload only runs when a user identifier and token are both cached.
            if(!TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())
                    &&!TextUtils.isEmpty(VtUserCache.getInstance().getToken())){
                UserHelper.getInstance().uploadLog();
            }

            hasGateWayStatus = GateWayStatus.GateWayStatusSucc;


        }else {
            // A response arrived but held no usable gateway, so LoginServerUtils state is cleared
            // as well.
            if(isSucc){
                LoginServerUtils.getInstance().clear();
            }
            Log.d(TAG, "getServerHost : initAppNetUrl GateWayStatusFail ");
            hasGateWayStatus = GateWayStatus.GateWayStatusFail;
        }
        try {
            if (listeners != null) {
                for (Iterator<ServerHostGetListener> iterator = listeners.iterator();iterator.hasNext();) {
                    ServerHostGetListener listener = iterator.next();
                    if (listener != null) {

                        if(hasGateWayStatus!=GateWayStatus.GateWayStatusSucc){
                            listener.onFaild();
                        }else {
                            listener.onSucc();
                        }
                    }
                    iterator.remove();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any earlier scheduled attempt is disposed first, so at most one timer is pending; status is
     * set to Ing before the delay so new callers only queue up.
     */
    private void  retrySendTaskGetServerHost(long timeRetry)
    {
        VTLog.mars(" retrySendTaskGetServerHost");
        if(retryDisposable!=null){
            retryDisposable.dispose();
        }
        hasGateWayStatus = GateWayStatus.GateWayStatusIng;
        // Observable.timer emits on RxJava's computation scheduler by default, so the fetch starts
        // off the caller's thread.
        retryDisposable =  Observable.timer(timeRetry, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                try
                {
                    getServerHost();
                } catch (Exception e)
                {
                    failSendTaskGetServerHost(e.getMessage());
                }
            }
        });

    }
    /**
     * Example with maxRetry 5: at retryCount 3 a failure raises it to 4 and schedules another
     * attempt after retryInterval.
     */
    private void failSendTaskGetServerHost(String msg){
        Log.d(TAG, "getServerHost : onFaild "+msg);
        if(maxRetry>0&&retryCount>maxRetry){
            notifyGateWay(false,null);
        }else {
            ++retryCount;
            retrySendTaskGetServerHost(retryInterval);
        }


    }
    /**
     * Succ answers the listener at once; Ing only queues it; Nono and Fail queue it and start a
     * fetch immediately. A null listener still triggers a fetch in Nono and Fail.
     */
    public synchronized void getServerHost(ServerHostGetListener listener){
        if(hasGateWayStatus ==GateWayStatus.GateWayStatusNono){

            if(listener!=null){
                listeners.add(listener);
            }

            retrySendTaskGetServerHost(0);

        }
        else if(hasGateWayStatus ==GateWayStatus.GateWayStatusIng){
            if(listener!=null){
                listeners.add(listener);
            }
        }else if(hasGateWayStatus ==GateWayStatus.GateWayStatusSucc){
            if(listener!=null){
                listener.onSucc();
            }
        }else if(hasGateWayStatus ==GateWayStatus.GateWayStatusFail){

            if(listener!=null){
                listeners.add(listener);
            }
            retrySendTaskGetServerHost(0);
        }
    }



    /**
     * Converts the protobuf response into the cached ServerHost and applies it.
     */
    public synchronized boolean initAppNetUrl(BaseAccount.ServerHost host){
        serverHost = ServerHost.initServerHost(host);
        return  initAppNetUrl();
    }
    /**
     * Returns the first gateway entry of the cached host, or null when the host or its list is
     * missing.
     */
    public GatewayServer getGatewayServer(){
        if(serverHost!=null&&serverHost.getGatewayServers()!=null&&serverHost.getGatewayServers().get(0)!=null){
            return  serverHost.getGatewayServers().get(0);
        }
        return null;
    }


    /**
     * Re-applies the cached host; only if that fails is a new fetch started, with no listener.
     */
    public void resetGateWay(){
        VTLog.mars(" resetGateWay ");
        if(!initAppNetUrl()){
            getServerHost(null);
        }
    }
    public List<GatewayServer> getGatewayServers(){
        if(serverHost!=null){
            return  serverHost.getGatewayServers();
        }
        return null;
    }
    /**
     * Persists the cached host, then validates and applies its gateways; on failure the stored
     * copy is cleared and the cache set to null. retryCount is reset on either outcome.
     */
    public synchronized boolean initAppNetUrl() {

        AppSettings.getInstance(App.mContext).setAppServerHost(serverHost);
        retryCount = 0;
        if(serverHost==null|| !setGatewayServers(serverHost.getGatewayServers())){
            hasGateWayStatus = GateWayStatus.GateWayStatusFail;
            AppSettings.getInstance(App.mContext).clearServerHost();
            serverHost = null;
            return  false;
        }else {
            hasGateWayStatus = GateWayStatus.GateWayStatusSucc;
            return  true;
        }
    }
    /**
     * Only the first entry is used; it must have a non-empty host and non-zero short and long
     * ports, e.g. ports 80 and 8080 are written into loginGateWayConfig and pushed to
     * IMClient.changeIP.
     */
    private boolean setGatewayServers(List<GatewayServer> serverHost){
        VTLog.mars("setGatewayServers :"+serverHost);
        if(serverHost==null||serverHost.size()==0){
            return  false;
        }
        GatewayServer gatewayServer = serverHost.get(0);
        String host = gatewayServer.getHost();
        int shortPort = gatewayServer.getShortPort();
        int longPort = gatewayServer.getLongPort();
        if(TextUtils.isEmpty(host)||shortPort==0||longPort==0){
            return  false;
        }
        MarsHelper.loginGateWayConfig.setLongLinkHost(host);
        MarsHelper.loginGateWayConfig.setShortLinkPort(shortPort);
        MarsHelper.loginGateWayConfig.setLongLinkPorts(new int[]{longPort});
        IMClient.getInstance().changeIP(MarsHelper.loginGateWayConfig,true);
        LogUtil.d(TAG, "LONG_LINK_HOST : "+host);
        return  true;
    }

    /**
     * Hands a non-empty ICE server list to UserHelper; an empty or null list returns false and
     * changes nothing.
     */
    private boolean setIceServers(List<IceServer> iceServers){
        if(iceServers!=null){
            VTLog.mars("setIceServers :"+iceServers.toString());
        }
        if(iceServers==null||iceServers.size()==0){
            return  false;
        }
        UserHelper.getInstance().setIceServiceList(iceServers);
        return  true;
    }

    /**
     * Sets App.WALLET_ENV to the first wallet server's host only when that entry exists and has a
     * non-empty host.
     */
    private boolean setWalletServers(List<WalletServer> walletServers){
        if(walletServers!=null){
            VTLog.mars("setWalletServers :"+walletServers.toString());
        }
        if(walletServers==null||walletServers.size()==0||walletServers.get(0)==null||TextUtils.isEmpty(walletServers.get(0).getHost())){
            return  false;
        }
        App.WALLET_ENV = walletServers.get(0).getHost();
        return  true;
    }


    /**
     * Issues the request; both callback outcomes go through the static bridges below, and an
     * exception thrown while issuing it follows the same retry path as a failure reply.
     */
    private void getServerHost()
    {
        VTLog.mars(" getServerHost");
        try
        {
            AbsModel.getInstance(UserModel.class).getServerHost(new BaseCallback<BaseAccount.ServerHost>()
            {
                @Override
                public void onFaild(String msg)
                {
                    VTLog.mars(" getServerHost onFaild");
                    onGateWayFailure(GateWayUtils.this,msg);


                }

                @Override
                public void onSucc(BaseAccount.ServerHost rsp)
                {
                    VTLog.mars(" getServerHost onSucc");
                    Log.d(TAG, "getServerHost : onSucc "+ PBUtil.getInstance().formatPbToJson(rsp));
                    onGateWayResult(GateWayUtils.this,true,rsp);

                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
            failSendTaskGetServerHost(e.getMessage());
        }
    }
    /**
     * Routes a successful reply to notifyGateWay, which is synchronized on the instance.
     */
    public static void onGateWayResult(GateWayUtils gateWayUtils,boolean isSucc,BaseAccount.ServerHost server){
        gateWayUtils.notifyGateWay(isSucc,server);
    }
    /**
     * Routes a failure reply into the retry-or-give-up logic.
     */
    public static void onGateWayFailure(GateWayUtils gateWayUtils,String msg){
        gateWayUtils.failSendTaskGetServerHost(msg);
    }
}

/*
 * Routes protobuf requests from the app to the Mars remote networking service through
 * MarsServiceProxy.inst. It adds app ID, token and language headers and resolves the gateway host
 * before each send. The static sendTask wraps a request in a BmTaskWrapper that holds a Common.Rsp
 * response builder. The instance sendTask then checks connectivity and the token, waits for
 * GateWayUtils to resolve the host, copies the gateway host into the task and passes it to the
 * proxy. On failure paths a task with a callback is told onFailed with -10086 for both codes. As
 * the remote service listener, it records when the service dies and, on reconnect, resets the
 * gateway and resends every task still queued in the proxy.
 */
package com.im.vt.network;

import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.BmTaskWrapper;
import com.im.imlib.IClient;
import com.im.imlib.MarsTaskWrapper;
import com.im.imlib.RequestCallback;
import com.im.imlib.entity.GatewayServer;
import com.im.imlib.wrapper.remote.MarsServiceProxy;
import com.im.imlib.wrapper.service.MarsServiceProfile;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.GateWayUtils;
import com.im.vt.utils.VTLog;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Statistics;
import com.vt.common.proto.User;

import java.util.HashMap;

public class IMClient implements IClient, MarsServiceProxy.RemoteServiceListener {
    public static final String TAG = "mars";
    /**
     * Set by onDied, then read and cleared under the instance lock in onServiceConnected.
     */
    private boolean isRemoteServiceDied;
    private static IMClient instance;

    /**
     * Static entry points to the private isNeedToken and setLoginGateWayConfig, called from the
     * anonymous listeners inside sendTask and sendMessageTask.
     */
    public static boolean checkNeedToken(IMClient imClient, MarsTaskWrapper taskWrapperItem) {
        return imClient.isNeedToken(taskWrapperItem);
    }

    public static void applyLoginGateWayConfig(IMClient imClient, MarsTaskWrapper taskWrapper) {
        imClient.setLoginGateWayConfig(taskWrapper);
    }

    private IMClient() {

    }

    /**
     * Created lazily with no locking.
     */
    public static IMClient getInstance() {
        if (instance == null) {
            instance = new IMClient();
        }
        return instance;
    }

    /**
     * Only a BmTaskWrapper can skip the token. It returns false when the request builder is a
     * statistics record, user init, public AI bodies, system config, invite-code check or get-user
     * request. Any other task, including one with a null builder or a wrapper of another type,
     * needs a token.
     */
    private boolean isNeedToken(MarsTaskWrapper item) {
        if (item instanceof BmTaskWrapper) {
            BmTaskWrapper taskWrapper = (BmTaskWrapper) item;
            BmTaskWrapper.Builder builder = taskWrapper.getBuilder();
            if (builder != null && builder.request instanceof Statistics.RecordReq.Builder) {
                return false;
            }
            if (builder != null && builder.request instanceof User.InitReq.Builder) {
                return false;
            }
            if (builder != null && builder.request instanceof AiBodyOuterClass.GetPublicAiBodiesReq.Builder) {
                return false;
            }
            if (builder != null && builder.request instanceof User.GetSystemConfigReq.Builder) {
                return false;
            }
            if (builder != null && builder.request instanceof User.CheckInviteCodeReq.Builder) {
                return false;
            }
            if (builder != null && builder.request instanceof User.GetUserReq.Builder) {
                return false;
            }
        }
        return true;
    }

    private long lastChangeIpTime = 0;

    public static void sendTask(String path, Cmd.Id cmdId,
                                GeneratedMessageLite.Builder request, RequestCallback callback) {
        IMClient.sendTask(path, cmdId, null, request, callback);
    }

    /**
     * Fills the shared login gateway profile from the resolved gateway only when its long-link
     * host is empty or blank, so a host already set is kept. When GateWayUtils has no server yet,
     * the profile is left unchanged and its current host, possibly empty, is still written into
     * the task.
     */
    private void setLoginGateWayConfig(MarsTaskWrapper taskWrapper) {
        GatewayServer gatewayServer = GateWayUtils.getInstance().getGatewayServer();
        boolean isNeedchangeIP = false;
        if (gatewayServer != null) {
            if (TextUtils.isEmpty(MarsHelper.loginGateWayConfig.getLongLinkHost()) || TextUtils.isEmpty(MarsHelper.loginGateWayConfig.getLongLinkHost().trim())) {
                isNeedchangeIP = true;
            }
            if (isNeedchangeIP) {
                VTLog.mars(" setLoginGateWayConfig isNeedchangeIP " + isNeedchangeIP);
                MarsHelper.loginGateWayConfig.setShortLinkPort(gatewayServer.getShortPort());
                MarsHelper.loginGateWayConfig.setLongLinkHost(gatewayServer.getHost());

                // Only one long-link port comes from the gateway, so the profile ends up with a
                // single-element port array.
                MarsHelper.loginGateWayConfig.setLongLinkPorts(new int[]{gatewayServer.getLongPort()});
                IMClient.getInstance().changeIP(MarsHelper.loginGateWayConfig, false);
            }
        }

        try {
            // A failure to write the property is caught and only printed, and the task is still
            // sent afterwards.
            taskWrapper.getProperties().putString("host", MarsHelper.loginGateWayConfig.getLongLinkHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects at least one long-link port, because element 0 is read for the log line and the
     * proxy call. The long-link host is passed for both host arguments. Afterwards, if the current
     * user has no synced conversations but has a stored token, the socket is opened.
     */
    public void changeIP(MarsServiceProfile serviceProfile, boolean isShortLong) {
        VTLog.mars(" changeIp : lIp " + serviceProfile.getLongLinkHost() + ", lPort : " + serviceProfile.getLongLinkPorts()[0] + ", sPort : " + serviceProfile.getShortLinkPort() + "  isLongLink: " + isShortLong);
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.changeIp(serviceProfile.getLongLinkHost(), serviceProfile.getLongLinkHost(), serviceProfile.getLongLinkPorts()[0], serviceProfile.getShortLinkPort(), isShortLong);
        }
        String identifier = VtUserCache.getInstance().getIdentifier();
        if (VtUserCache.getInstance().getSyncConversationList(identifier).isEmpty()
                && !TextUtils.isEmpty(VtUserCache.getInstance().getToken())
        ) {
            LogUtil.d(TAG, "changeIP --> connectSocket");
            connectSocket();
        }
    }


    public void connectSocket() {
        VTLog.mars("connectSocket");
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.connectSocket();
        }
    }

    /**
     * The queued tasks are cleared before the service is stopped, and nothing happens if the proxy
     * does not exist.
     */
    public void onDestroy() {
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.clearTask();
            MarsServiceProxy.inst.stopService();
        }

    }

    /**
     * Unlike sendTask, this method adds no appID or language header and does not check the network
     * or token. It still sends when host lookup fails, but skips the gateway configuration in that
     * case.
     */
    @Override
    public void sendMessageTask(MarsTaskWrapper taskWrapper) {
        String token = VtUserCache.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                taskWrapper.getProperties().putString("header", token);
            } catch (RemoteException e) {
            }
        }
        GateWayUtils.getInstance().getServerHost(new GateWayUtils.ServerHostGetListener() {
            @Override
            public void onFaild() {
                if (MarsServiceProxy.inst != null) {
                    MarsServiceProxy.inst.sendMessage(taskWrapper);
                }
            }

            @Override
            public void onSucc() {
                applyLoginGateWayConfig(IMClient.this, taskWrapper);
                if (MarsServiceProxy.inst != null) {
                    MarsServiceProxy.inst.sendMessage(taskWrapper);
                }
            }
        });
    }

    /**
     * Like the other proxy pass-throughs here, this does nothing before the proxy exists.
     */
    public void setBackupIPs(String hostName, String[] ips) {

        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.setBackupIPs(hostName, ips);
        }
    }

    public void setForeground(boolean isForeground) {
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.setForeground(isForeground);
        }
    }

    public void setRemoteServiceListener() {
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.setRemoteServiceListener(this);
        }
    }

    /**
     * A non-empty path enables the short link and a cmdId enables the long link, so a task may use
     * either or both. For example, a path with a null cmdId gives a short-link-only task. Null or
     * empty headers are skipped.
     */
    public static void sendTask(String path, Cmd.Id cmdId, HashMap<String, String> headers,
                                GeneratedMessageLite.Builder request, RequestCallback callback) {
        BmTaskWrapper.Builder builder = new BmTaskWrapper.Builder();
        if (!TextUtils.isEmpty(path)) {
            builder.path(path).shortChannelSupport(true);
        }

        if (cmdId != null) {
            builder.cmdID(cmdId.getNumber()).longChannelSupport(true);
        }
        if (headers != null && !headers.isEmpty()) {
            builder.headers(headers);
        }
        // Common.Rsp.newBuilder() is the target that the response is parsed into, whatever the
        // request type.
        BmTaskWrapper taskWrapper = builder.build(request, Common.Rsp.newBuilder());
        taskWrapper.callback(callback);
        IMClient.getInstance().sendTask(taskWrapper);
    }

    @Override
    public void sendTask(MarsTaskWrapper taskWrapper) {
        try {
            BaseBundle bundle = taskWrapper.getProperties();
            int cmdId = bundle.getInt("cmd_id");
            String path = bundle.getString("cgi_path");
            Cmd.Id id = Cmd.Id.forNumber(cmdId);
            // The log name is the command enum name when the path is empty and the number maps to
            // a Cmd.Id. Otherwise it is the path, which may be empty or null for an unknown
            // command.
            String name = TextUtils.isEmpty(path) && id != null ? id.name() : path;
            LogUtil.d(TAG, "sendTask --> api:" + name);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        // With no network, a BmTaskWrapper that has a callback fails on the main thread and stops
        // here. A task without a callback falls through and is still processed.
        if (!Utils.isNetWorkAvilable()) {
            VTLog.mars(" sendTask no net");
            if (taskWrapper instanceof BmTaskWrapper) {
                BmTaskWrapper bmTaskWrapper = (BmTaskWrapper) taskWrapper;
                if (bmTaskWrapper.getCallback() != null) {
                    AppUtil.doOnMainThread(() -> {
                        bmTaskWrapper.getCallback().onFailed(-10086, -10086, bmTaskWrapper);
                    });
                    return;
                }

            }
        }
        try {
            taskWrapper.getProperties().putString("appID", AppConfig.APPID);
            String token = VtUserCache.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                taskWrapper.getProperties().putString("header", token);
            }
            if (taskWrapper instanceof BmTaskWrapper) {
                BmTaskWrapper task = (BmTaskWrapper) taskWrapper;
                // Only the country part of the chosen locale is sent; for example, a zh_CN locale
                // yields "CN".
                task.addHeader("language", LocalManageUtil.getSetLanguageLocale(App.getContext()).getCountry());
            }
            GateWayUtils.getInstance().getServerHost(new GateWayUtils.ServerHostGetListener() {
                @Override
                public void onFaild() {
                    // This failure is reported on whatever thread the lookup calls back on, unlike
                    // the no-network path, which posts to the main thread.
                    BmTaskWrapper bmTaskWrapper = (BmTaskWrapper) taskWrapper;
                    if (bmTaskWrapper.getCallback() != null) {
                        bmTaskWrapper.getCallback().onFailed(-10086, -10086, bmTaskWrapper);
                    }
                }

                @Override
                public void onSucc() {
                    if (MarsServiceProxy.inst != null) {
                        LogUtil.i("sendTask-sendTasker");
                        // Checks the token read before the host lookup, so a token stored while
                        // the lookup runs is not seen here.
                        if (TextUtils.isEmpty(token) && checkNeedToken(IMClient.this, taskWrapper)) {
                            LogUtil.w(TAG, "sendTask --> token为空");
                            if (taskWrapper instanceof BmTaskWrapper && ((BmTaskWrapper) taskWrapper).getCallback() != null) {
                                ((BmTaskWrapper) taskWrapper).getCallback().onFailed(-10086, -10086, (BmTaskWrapper) taskWrapper);
                            }
                            return;
                        }
                        // The gateway host is stamped into the task immediately before it goes to
                        // the proxy.
                        applyLoginGateWayConfig(IMClient.this, taskWrapper);
                        MarsServiceProxy.inst.sendTasker(taskWrapper);
                        LogUtil.i("sendTask-sendTasker2");
                    } else {
                        LogUtil.w("sendTask --> MarsServiceProxy instance is null");
                    }
                }
            });
        } catch (Exception e) {
            // A setup error is logged and reported through the task's callback, if it has one.
            LogUtil.e(TAG, e);
            BmTaskWrapper bmTaskWrapper = (BmTaskWrapper) taskWrapper;
            if (bmTaskWrapper.getCallback() != null) {
                bmTaskWrapper.getCallback().onFailed(-10086, -10086, bmTaskWrapper);
            }

        }
    }

    /**
     * Resends after 500 ms on the main thread, but only if the proxy exists when the resend is
     * scheduled.
     */
    public void retrySendTask(BmTaskWrapper task) {
        LogUtil.d(TAG, "retrySendTask : ");
        if (MarsServiceProxy.inst != null) {
            AppUtil.doOnMainThreadDelay(() -> sendTask(task), 500);
        }
    }

    @Override
    public void onDied() {
        LogUtil.d(TAG, "onDied");
        isRemoteServiceDied = true;
        VTLog.mars(" onServiceDied ");
    }

    @Override
    public void onServiceConnected() {
        VTLog.mars(" onServiceConnected isRemoteServiceDied " + isRemoteServiceDied);
        LogUtil.d(TAG, "onServiceConnected : isRemoteServiceDied  ： " + isRemoteServiceDied);
        // Clearing the flag inside the lock means at most one concurrent callback runs the
        // recovery for a given death.
        synchronized (this) {
            if (isRemoteServiceDied) {
                // Recover from a remote service death.
                isRemoteServiceDied = false;
                GateWayUtils.getInstance().resetGateWay();
                LogUtil.d(TAG, "当 onServiceConnected 如果isRemoteServiceDied 为true 检查当前任务队列是否为空 " + MarsServiceProxy.isEmptyTask());
                if (MarsServiceProxy.taskSize() > 0) {
                    // Each queued task is removed from the proxy before it is rescheduled, so its
                    // old entry is not left in the queue.
                    MarsServiceProxy.forEachTask((taskId, task) -> {
                        MarsServiceProxy.removeTask(taskId);
                        retrySendTask((BmTaskWrapper) task);
                    });
                }
            }

        }
    }

}

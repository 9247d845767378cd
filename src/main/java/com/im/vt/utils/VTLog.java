/*
 * Builds tagged log lines and writes them with LogUtil.i, using a fixed origin string as the first
 * argument. Some methods add the current user's identifier and device id, which they read from
 * VtUserCache on every call. Others build the tag only from their arguments. Every method first
 * checks isDebug and writes nothing when it is false.
 */
package com.im.vt.utils;

import com.common.util.log.LogUtil;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUser;

/**
 * 打印log
 */
public class VTLog {

    /**
     * Passed as the first argument of every LogUtil.i call here; it equals this class's fully
     * qualified name, so it must be updated if the class is moved or renamed.
     */
    private static final String STACK_TRACE_ORIGIN = "com.im.vt.utils.VTLog";
    /**
     * Set to true and not reassigned in this class, so every method below logs.
     */
    private static boolean isDebug = true;

    /**
     * signal log
     *
     * @param log
     */
    public static void signal(String log) {
        if (isDebug) {
            VTUser user = VtUserCache.getInstance().getVTUser();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[tag:signal]-");
            // With no cached user the prefix is just the tag; otherwise it reads, for example,
            // "[tag:signal]-[identifier:u1]-[deviceId:3]-".
            if (user != null) {
                stringBuilder.append("[identifier:").append(user.getIdentifier()).append("]-").append("[deviceId:")
                        .append(user.getDeviceId()).append("]").append("-");
            }
            LogUtil.i(STACK_TRACE_ORIGIN, stringBuilder.toString(), log);
        }
    }

    /**
     * mars log
     *
     * @param log
     */
    public static void mars(String log) {
        if (isDebug) {
            VTUser user = VtUserCache.getInstance().getVTUser();
            StringBuilder stringBuilder = new StringBuilder();
            // Unlike signal there are no dashes after the tag or at the end:
            // "[tag:mars][identifier:u1]-[deviceId:3]".
            stringBuilder.append("[tag:mars]");
            if (user != null) {
                stringBuilder.append("[identifier:").append(user.getIdentifier()).append("]-").append("[deviceId:")
                        .append(user.getDeviceId()).append("]");
            }
            LogUtil.i(STACK_TRACE_ORIGIN, stringBuilder.toString(), log);
        }
    }

    /**
     * chat log
     *
     * @param conId
     * @param log
     */
    public static void chatSend(String conId, String log) {
        if (isDebug) {
            // String concatenation turns a null conId into the text "null" rather than failing.
            LogUtil.i(STACK_TRACE_ORIGIN, "[tag:chatSend]-[conId:" + conId + "]", log);
        }
    }

    public static void logMyInfo(String log) {
        if (isDebug) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[tag:myInfo]-");
            VTUser user = VtUserCache.getInstance().getVTUser();
            if (user != null) {
                stringBuilder.append("[identifier:").append(user.getIdentifier()).append("]-").append("[deviceId:")
                        .append(user.getDeviceId()).append("]").append("-");
            }
            LogUtil.i(STACK_TRACE_ORIGIN, stringBuilder.toString(), log);
        }
    }

    public static void login(String log) {
        if (isDebug) {
            // The tag here is "[login]", without the "tag:" prefix the other methods use.
            LogUtil.i(STACK_TRACE_ORIGIN, "[login]", log);
        }
    }

    /**
     * @param conId
     * @param sessionId
     * @param log
     */
    public static void p2pCall(String conId, String sessionId, String log) {
        if (isDebug) {
            VTUser user = VtUserCache.getInstance().getVTUser();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[tag:p2pCall]-");
            // The cached user only decides whether conId and the session id (labelled callId) are
            // added; none of the user's own fields are logged.
            if (user != null) {
                stringBuilder.append("[conId:").append(conId).append("]").append("-").append("[callId:")
                        .append(sessionId).append("]");
            }
            LogUtil.i(STACK_TRACE_ORIGIN, stringBuilder.toString(), log);
        }
    }


    /**
     * Overload of chatSend that also records a sequence number, e.g.
     * "[tag:chatSend]-[conId:c1]-[sn:42]".
     */
    public static void chatSend(String conId, long sn,String log) {
        if (isDebug) {
            LogUtil.i(STACK_TRACE_ORIGIN, "[tag:chatSend]-[conId:" + conId + "]" + "-[sn:" + sn +"]", log);
        }
    }
    public static void chatPush(String conId,String spaceId,String sender, int deviceId,String log){
        if (isDebug) {
            // Four fields follow the tag, each as "-[name:value]"; deviceId is an int, so it is
            // written as a number.
            LogUtil.i(STACK_TRACE_ORIGIN, "[tag:chatPush]-[conId:" + conId + "]" + "-[spaceId:" + spaceId +"]" + "-[sender:" + sender +"]" + "-[deviceId:" + deviceId +"]", log);
        }

    }
}

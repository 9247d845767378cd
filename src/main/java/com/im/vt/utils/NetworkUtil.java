package com.im.vt.utils;

/** Network state handling shared by the main screen and the event handler. */
public class NetworkUtil {

    /**
     * Forgets the gateway state when the connection is lost, so the next connection fetches the
     * server host again.
     */
    public static void resetNetIp() {
        GateWayUtils.getInstance().clear();
    }
}

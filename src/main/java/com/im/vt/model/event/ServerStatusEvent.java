/*
 * An immutable event carrying one connection state code; the code is fixed at construction and
 * read through getServerStatus.
 */
package com.im.vt.model.event;

/**
 * 长连接状态 (posted on the EventBus).
 */
public class ServerStatusEvent {
    public static final int CONNECTTING = 1; // 连接中
    public static final int CONNECTED = 2; // 已连接
    public static final int CONNECTFAILD = 3; // 连接失败
    public static final int REGISTERUSEROK = 4; // 已注册

    private final int serverStatus;

    /**
     * The constructor accepts any int, so a value outside the four constants 1 to 4 is stored
     * unchanged.
     */
    public ServerStatusEvent(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public int getServerStatus() {
        return serverStatus;
    }
}

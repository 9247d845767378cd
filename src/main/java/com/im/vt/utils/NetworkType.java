package com.im.vt.utils;

/** Kind of connection that came up (reported to NetStateChangeObserver.onNetConnected). */
public enum NetworkType {
    WIFI,
    MOBILE,
    ETHERNET,
    OTHER
}

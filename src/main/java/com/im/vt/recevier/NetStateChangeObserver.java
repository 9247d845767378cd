package com.im.vt.recevier;

import com.im.vt.utils.NetworkType;

/**
 * Told by NetStateChangeReceiver when the device loses or regains a network connection.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}

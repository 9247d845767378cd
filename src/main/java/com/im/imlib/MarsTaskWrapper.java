package com.im.imlib;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A task the Mars service sends. Properties use the keys cgi_path, cmd_id, short_support,
 * long_support, header (token), appID and host.
 */
public interface MarsTaskWrapper {

    Bundle getProperties() throws RemoteException;

    /**
     * Serialises the request body; called each time the task is sent.
     */
    byte[] req2buf() throws RemoteException;

    /**
     * Receives the response body (on a transport thread).
     */
    void buf2resp(byte[] buf) throws RemoteException;

    /**
     * Called once per send on the callback looper; errType 0 means success.
     */
    void onTaskEnd(int errType, int errCode) throws RemoteException;
}

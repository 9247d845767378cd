package com.im.imlib.wrapper.remote;

/**
 * A frame pushed by the server (or a link status report, cmdId 10003) with its raw body.
 */
public class PushMessage {

    public int cmdId;
    public byte[] buffer;

    public PushMessage(int cmdId, byte[] buffer) {
        this.cmdId = cmdId;
        this.buffer = buffer;
    }
}

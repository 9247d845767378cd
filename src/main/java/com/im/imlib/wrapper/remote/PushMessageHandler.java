package com.im.imlib.wrapper.remote;

/**
 * Receives pushes for the command ids it was registered for; called on the long-link thread.
 */
public interface PushMessageHandler {

    void process(PushMessage message);
}

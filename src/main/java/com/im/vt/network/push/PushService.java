/*
 * Handles push messages by accepting each one and doing nothing with it, so none are acted on.
 */
package com.im.vt.network.push;

import com.im.imlib.wrapper.remote.PushMessage;
import com.im.imlib.wrapper.remote.PushMessageHandler;

public class PushService implements PushMessageHandler {

    // Push messages are ignored.
    @Override
    public void process(PushMessage message) {
    }
}

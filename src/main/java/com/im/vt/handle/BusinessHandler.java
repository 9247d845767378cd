/*
 * Base type for handlers that MainService picks by push command id.
 */
package com.im.vt.handle;

import com.im.imlib.wrapper.remote.PushMessage;

public abstract class BusinessHandler {
    /**
     * 推送消息分发入口
     */

	public abstract boolean handleRecvMessage(PushMessage pushMessage);
}

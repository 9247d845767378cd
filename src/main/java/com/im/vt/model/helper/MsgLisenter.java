/*
 * Callback pair reporting a message outcome: success with conversation id, or failure code.
 */
package com.im.vt.model.helper;

import com.im.vt.ui.chat.msg.IMMessage;

public interface MsgLisenter {
    void onSuccess(IMMessage msg, String conversationId);

    void onFailed(int code, String info, IMMessage msg);

}

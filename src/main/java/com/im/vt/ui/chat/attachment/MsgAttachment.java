/*
 * Base for chat attachments: toJson hands this object to GsonUtil.toJson.
 */
package com.im.vt.ui.chat.attachment;

import com.common.util.GsonUtil;

import java.io.Serializable;

public class MsgAttachment implements Serializable {
    public String toJson(){
        return GsonUtil.toJson(this);
    }
}

/*
 * Shows any message type the list does not know in a fixed layout, with no content to bind and no
 * content tap or long press.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;
import com.im.vt.ui.chat.msg.IMMessage;

/**
 * 未知类型消息
 */
public class UnknownMsgViewHolder extends BaseMsgViewHolder {
    public UnknownMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_unknown;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }

    @Override
    public void setData(IMMessage data) {
        super.setData(data);
        if (contentContainer != null) {
            contentContainer.setOnClickListener(null); // 取消点击
            contentContainer.setOnLongClickListener(null);
        }
    }
}

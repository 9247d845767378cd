/*
 * A text message holder that hides the reply count by returning false from isShowReplyNum.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;

public class ReplyListTextMsgViewHolder extends TextMsgViewHolder {
    public ReplyListTextMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public boolean isShowReplyNum() {
        return false;
    }
}

/*
 * Holder for notification attachments that adds no content view: its layout id is 0 and its
 * inflate and bind steps are empty.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;

public class NotificationMsgViewHolder extends BaseMsgViewHolder{
    public NotificationMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }
}

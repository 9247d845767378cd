/*
 * Shows the text of a replied-to message in the reply header. initView finds the text view, and
 * setContent styles it, then passes the display text to ChatUtils.spannableEmoticonFilter, which
 * renders emoticons with blue as the highlight color.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.ChatUtils;

public class ReplyTextView extends ReplyHeaderContentView {

    public TextView messageTextView;


    public ReplyTextView(Context context) {
        this(context, null);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_text;
    }

    @Override
    public void initView(View itemView) {
        messageTextView = itemView.findViewById(R.id.im_message_item_text_body);
    }

    /**
     * A null message yields the deleted-message string, and a withdrawing message yields the
     * withdrawn string; anything else returns the raw content. Resources are read through
     * messageTextView, so initView must have run first.
     */
    public String getDisplayText(IMMessage msg) {
        if (msg == null) {
            return messageTextView.getResources().getString(R.string.msg_deled);
        }
        if (msg.getMsgStatus() == MsgStatus.withdrawing) {
            return messageTextView.getResources().getString(R.string.msg_wied);
        }
        return msg.getContent();
    }

    @Override
    public void setContent(ChatInfo chat, IMMessage msg) {
        // Color, link color and 12dp padding are set again on every bind.
        messageTextView.setTextColor(getContext().getResources().getColor(R.color.text_content));
        messageTextView.setLinkTextColor(getContext().getResources().getColor(R.color.blue));
        messageTextView.setPadding(
                Utils.dip2px(12),
                Utils.dip2px(12),
                Utils.dip2px(12),
                Utils.dip2px(12));

        ChatUtils.spannableEmoticonFilter(messageTextView, getDisplayText(msg), getContext().getResources().getColor(R.color.blue));
    }


    public ReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Renders a plain text chat bubble whose look depends on whether the message was received or sent.
 * inflateContentView looks up the text view and its wrapping layout, and it must run before
 * bindContentView, which uses those fields without null checks. bindContentView styles the bubble
 * for its side, fills the text through ChatUtils.spannableEmoticonFilter, wires the long press to
 * messageListener and enables link taps.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.utils.ChatUtils;

public class ReplyListViewHolder extends BaseMsgViewHolder {

    protected TextView bodyTextView;

    private LinearLayout ll_text_layout;

    public ReplyListViewHolder(ViewGroup adapter) {
        super(adapter);
    }

    /**
     * Received messages align left with the white bubble and receive colors; sent messages align
     * right with the blue bubble and send colors. Both sides get equal padding of Utils.dip2px(12)
     * on every edge. The color passed to spannableEmoticonFilter is blue for received and white
     * for sent.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll_text_layout.setGravity(Gravity.LEFT);
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
            bodyTextView.setLinkTextColor(getContext().getResources().getColor(R.color.colorChatLinkOther));
            bodyTextView.setBackgroundResource(R.drawable.shape_corner_white);
            bodyTextView.setPadding(Utils.dip2px(12), Utils.dip2px(12), Utils.dip2px(12), Utils.dip2px(12));
            ChatUtils.spannableEmoticonFilter(
                    bodyTextView,
                    getDisplayText(),
                    getContext().getResources().getColor(R.color.blue));
        } else {
            ll_text_layout.setGravity(Gravity.RIGHT);
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_send));
            bodyTextView.setBackgroundResource(R.drawable.shape_corner_blue);
            bodyTextView.setLinkTextColor(getContext().getResources().getColor(R.color.colorChatLink));
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_send));
            bodyTextView.setPadding(Utils.dip2px(12), Utils.dip2px(12), Utils.dip2px(12), Utils.dip2px(12));
            ChatUtils.spannableEmoticonFilter(
                    bodyTextView,
                    getDisplayText(),
                    getContext().getResources().getColor(R.color.white));
        }

        // The listener gets the view, the message and the current adapter position. Returning
        // false reports the long press as not consumed. messageListener is called without a null
        // check.
        bodyTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                messageListener.onContentLongClick(v, message, getAdapterPosition());
                return false;
            }
        });
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // LinkMovementMethod lets link spans in the filtered text respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getContentResId() {
        return R.layout.item_msg_text;
    }

    /**
     * Public and not final, so a subclass can change what text layoutDirection renders.
     */
    public String getDisplayText() {
        return message.getContent();
    }

    @Override
    public void inflateContentView() {
        // Both ids must exist in item_msg_text.
        bodyTextView = (TextView) $(R.id.im_message_item_text_body);
        ll_text_layout = (LinearLayout) $(R.id.ll_text_layout);
    }
}

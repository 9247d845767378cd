/*
 * Shows a message that could not be decrypted as fixed resource text inside a bubble aligned by
 * direction. A question icon lets the user ask the listener to rebuild the session.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.utils.ChatUtils;

/**
 * 未解密消息(展示重建会话入口)
 */
public class UnDecyptMsgViewHolder extends BaseMsgViewHolder {
    protected TextView bodyTextView;
    private ImageView imageView;
    private LinearLayout ll_text;
    private LinearLayout ll_text_layout;

    public UnDecyptMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_undecrypt;
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }

    @Override
    public void inflateContentView() {
        // inflateContentView looks up the body text, the two layouts that carry gravity and bubble
        // background, and the question icon.
        bodyTextView = (TextView) $(R.id.im_message_item_text_body);
        ll_text_layout = (LinearLayout) $(R.id.ll_text_layout);
        ll_text = (LinearLayout) $(R.id.ll_text);
        imageView = (ImageView) $(R.id.iv_question);
    }

    /**
     * 底层基本布局
     */
    private void layoutDirection() {
        // The time label uses the received-message time colour for both directions.
        tvTime.setTextColor(tvTime.getResources().getColor(R.color.rev_msg_time_clr));
        // The body text comes from getDisplayText, a fixed resource string, and not from the
        // message content; emoticons are filtered in black.
        ChatUtils.spannableEmoticonFilter(bodyTextView, getDisplayText(), getContext().getResources().getColor(R.color.black));
        // Outgoing messages align right with the mine bubble and 15dp of padding on the right;
        // incoming messages mirror this on the left with the other bubble.
        if (message.getMsgDirect() == MsgDirect.Out) {//发送
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
            bodyTextView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(15), Utils.dip2px(8));
            ll_text.setGravity(Gravity.RIGHT);
            ll_text_layout.setBackgroundResource(R.drawable.mine);
        } else {//接收
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_send));
            bodyTextView.setPadding(Utils.dip2px(15), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
            ll_text.setGravity(Gravity.LEFT);
            ll_text_layout.setBackgroundResource(R.drawable.other);
        }
        bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));

        // Tapping the question icon passes the message to onRebuldSession.
        imageView.setOnClickListener(view -> {
            // 重新协商
            messageListener.onRebuldSession(message);
        });
    }

    /**
     * The same localized text is used for every undecryptable message.
     */
    public String getDisplayText() {
        return getContext().getString(R.string.msg_undecypt);
    }


}

/*
 * Draws a memo message bubble and forwards its clicks. bindContentView picks side and background
 * from the message direction, pulls the display text out of the JSON content, removes tags, cuts
 * it to 30 characters and hands taps and long presses on either the bubble or the text to
 * messageListener.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.vt.R;
import com.im.vt.model.entity.MemoMessage;
import com.im.vt.utils.AppUtil;

public class MemoViewHolder extends BaseMsgViewHolder {
    public LinearLayout memoLayout;
    public TextView contentText;

    public MemoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_memo;
    }

    @Override
    public void inflateContentView() {
        contentText = (TextView) $(R.id.tv_content);
        memoLayout = (LinearLayout) $(R.id.cl_memo);
    }

    @Override
    public void bindContentView() {
        if (isReceivedMessage()){
            memoLayout.setGravity(Gravity.LEFT);
            memoLayout.setBackgroundResource(R.drawable.other);
        }else {
            memoLayout.setGravity(Gravity.RIGHT);
            memoLayout.setBackgroundResource(R.drawable.mine);
        }
        if (message.getContent() != null) {
            String text = message.getContent();
            // Any parse failure falls back to the raw content, including a null parse result,
            // whose getOriginText call throws; a null origin text also keeps the raw content.
            try {
                MemoMessage memoMessage = AppUtil.fromJson(text,MemoMessage.class);
                text = memoMessage.getOriginText() != null ? memoMessage.getOriginText() : text;
            } catch (Exception e) {
                text = message.getContent();
            }
            // Removes anything shaped like a tag, so "<b>Hi</b> there" becomes "Hi there".
            text = text.replaceAll("<[^<>]+>", "");
            // A 45-character text keeps its first 30 characters plus "...", 33 in all.
            if(text.length()>30){
                    text = text.substring(0,30)+"...";
            }
            contentText.setText(Html.fromHtml(text));
        }
        // Returns false when there is no listener, so the long press is not consumed.
        memoLayout.setOnLongClickListener(v->{
            return messageListener != null && messageListener.onContentLongClick(v, message, getAdapterPosition());
        });

        contentText.setOnLongClickListener(v->{
            return messageListener != null && messageListener.onContentLongClick(v, message, getAdapterPosition());
        });

        memoLayout.setOnClickListener(v -> {
            if (messageListener != null) messageListener.onContentClick(v,message);
        });

        contentText.setOnClickListener(v -> {
            if (messageListener != null) messageListener.onContentClick(v,message);
        });

        // makes links in the content clickable
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the raw content, not the parsed, stripped and shortened text shown on screen.
     */
    public String getDisplayText() {
        return message.getContent();
    }
}

/*
 * Shows a quoted contact card with the contact's avatar and a name built from its last name alone.
 * A tap on the card layout is passed to the message listener, if one has been set.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

/**
 * 引用消息
 */
public class ReplyCardView extends ReplyHeaderContentView {

    public HeadImageView avatar;
    public TextView name;
    public TextView vtId;
    public RelativeLayout cardLayout;

    public ReplyCardView(Context context) {
        this(context,null);
    }

    public ReplyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_card;
    }

    @Override
    public void initView(View view) {
       
        avatar = (HeadImageView) view.findViewById(R.id.iv_header);
        name = (TextView) view.findViewById(R.id.tv_name);
        vtId = (TextView) view.findViewById(R.id.tv_vt_id);
        cardLayout = (RelativeLayout) view.findViewById(R.id.rl_card);

    }

    @Override
    public void setContent(ChatInfo chatInfo, final IMMessage message) {
        CardAttachment cardAttachment = (CardAttachment) message.getMsgAttachment();
        // The avatar gets the same name text as the label and the card's identifier besides the
        // image.
        avatar.loadAvatar(cardAttachment.getAvatar(), AppUtil.getNickName(null
                , cardAttachment.getLastName()), cardAttachment.getIdentifier());
        name.setText(AppUtil.getNickName(null, cardAttachment.getLastName()));
        cardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set by the parent header after construction, so a tap before
                // that does nothing.
                if (messageListener != null)
                    messageListener.onContentClick(v, message);
            }
        });
    }

}

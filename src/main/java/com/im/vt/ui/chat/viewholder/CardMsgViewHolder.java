/*
 * Renders a contact-card chat message. inflateContentView looks up the avatar, name, card-type
 * label and card container in item_msg_card, and bindContentView fills them from the message's
 * CardAttachment and sends clicks and long clicks to the shared message listener. The two
 * background methods supply the bubble drawable for each side.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

/**
 * 个人名片消息
 *
 */
public class CardMsgViewHolder extends BaseMsgViewHolder {

    public HeadImageView headImage;
    public TextView nameText;
    public TextView cardTypeText;
    public ConstraintLayout cardContainer;

    public CardMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        // The card's parent gets a width of 55% of the screen width (for example 0.55 × 1080 = 594
        // px), and -2 (WRAP_CONTENT) as its height.
        setLayoutParams((int) (Utils.getScreenWidth() * 0.55f), -2, (View) headImage.getParent());
        // The cast assumes this holder is only bound to card messages; any other attachment type
        // throws ClassCastException here.
        CardAttachment cardAttachment = (CardAttachment) message.getMsgAttachment();
        // The same nickname, built from the last name only, is used for the avatar placeholder and
        // for the name text below.
        headImage.loadAvatar(cardAttachment.getAvatar(), AppUtil.getNickName(null, cardAttachment.getLastName()), cardAttachment.getIdentifier());
        nameText.setText(AppUtil.getNickName(null, cardAttachment.getLastName()));
        nameText.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
        cardTypeText.setTextColor(getContext().getResources().getColor(R.color.item_desc));
        // A long click reports contentContainer rather than the card as its view, together with
        // the adapter position.
        cardContainer.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));
        cardContainer.setOnClickListener(view -> messageListener.onContentClick(view, message));
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_card;
    }

    @Override
    public void inflateContentView() {
        headImage = (HeadImageView) $(R.id.iv_header);
        nameText = (TextView) $(R.id.tv_name);
        cardTypeText = (TextView) $(R.id.tv_card_type);
        cardContainer = (ConstraintLayout) $(R.id.rl_card);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }
}

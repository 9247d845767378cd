/*
 * Shows a favorited contact card by casting the item's attachment to a card attachment and binding
 * its avatar and display name. The item must carry a card attachment, or the cast fails.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.im.vt.R;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class CardFavoriteViewHolder extends BaseFavoriteViewHolder {

    public HeadImageView avatarView;
    public TextView nameTextView;
    public TextView vtIdTextView;
    public ConstraintLayout cardLayout;

    public CardFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_favorite_card;
    }

    @Override
    public void inflateContentView() {
        avatarView = (HeadImageView) $(R.id.iv_header);
        nameTextView = (TextView) $(R.id.tv_name);
        vtIdTextView = (TextView) $(R.id.tv_vt_id);
        cardLayout = (ConstraintLayout) $(R.id.rl_card);
    }

    @Override
    public void bindContentView() {
        // The factory routes only CardAttachment and its subclasses to this row, so the cast holds
        // for items chosen through it.
        CardAttachment attachment = (CardAttachment) message.getMsgAttachment();
        avatarView.loadAvatar(attachment.getAvatar(), AppUtil.getNickName(null, attachment.getLastName()), attachment.getIdentifier());
        // The label uses the same name that was passed to loadAvatar, built from the card's last
        // name with null as the first getNickName argument.
        nameTextView.setText(AppUtil.getNickName(null, attachment.getLastName()));
    }

}

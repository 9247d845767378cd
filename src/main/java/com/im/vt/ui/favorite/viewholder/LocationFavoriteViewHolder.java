/*
 * Shows a favorited location's name and address and puts its own click and long-click handlers on
 * the card root, forwarding both to the favorite listener.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.vt.R;
import com.im.vt.ui.chat.attachment.LocationAttachment;

public class LocationFavoriteViewHolder extends BaseFavoriteViewHolder {

    protected View viewRoot;
    protected TextView tvLocationName;
    protected TextView tvLocationAddress;

    public LocationFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_favorite_location;
    }

    @Override
    public void inflateContentView() {
        tvLocationName = $(R.id.tv_location_name);
        tvLocationAddress = $(R.id.tv_location_address);
        viewRoot = $(R.id.rl_card);
    }

    @Override
    public void bindContentView() {
        // Items with another attachment type are skipped rather than cast, which leaves the labels
        // as the reused row last set them.
        if (message.getMsgAttachment() instanceof LocationAttachment) {
            LocationAttachment locationAttachment = (LocationAttachment) message.getMsgAttachment();
            tvLocationName.setText(locationAttachment.getLocationName());
            tvLocationAddress.setText(locationAttachment.getLocationAddress());
        }

        // The handlers are set on each bind so that they capture the current item. A click needs
        // the listener to be set, while a long press skips the call when the listener is null.
        viewRoot.setOnClickListener(v -> {
            favoriteListener.onContentClick(v, message, getAdapterPosition());
        });
        viewRoot.setOnLongClickListener(v -> {
            if (null != favoriteListener) {
                favoriteListener.onContentLongClick(v, message);
            }
            // Returning true marks the long press as handled, so Android does not also deliver the
            // click when the finger lifts.
            return true;
        });
    }

}

/*
 * Fallback row for favorites with no matching type: it shows a fixed layout and binds nothing from
 * the item apart from the base time label.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;

public class UnknownFavoriteViewHolder extends BaseFavoriteViewHolder {

    public UnknownFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_unknown;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }

}

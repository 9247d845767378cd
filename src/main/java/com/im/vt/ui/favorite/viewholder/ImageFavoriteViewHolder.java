/*
 * Shows a favorited image by inflating an image view into the shared content frame and passing it
 * the whole item, with false as the second setContent argument on every bind.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;
import com.im.vt.ui.view.FavoriteImageView;

public class ImageFavoriteViewHolder extends BaseFavoriteViewHolder {

    public FavoriteImageView favoriteImageView;

    public ImageFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.merge_favorite_image;
    }

    @Override
    public void inflateContentView() {
        favoriteImageView = (FavoriteImageView) $(R.id.fav_image);
    }

    @Override
    public void bindContentView() {
        favoriteImageView.setContent(message, false);
    }
}

/*
 * Shows a favorited video by inflating a video view into the shared content frame and handing it
 * the whole item, with false as the second setContent argument.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;
import com.im.vt.ui.view.FavoriteVideoView;

public class VideoFavoriteViewHolder extends BaseFavoriteViewHolder {

    private FavoriteVideoView favoriteVideoView;

    public VideoFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.merge_favorite_video;
    }

    @Override
    public void inflateContentView() {
        favoriteVideoView = (FavoriteVideoView) $(R.id.fav_video);
    }

    @Override
    public void bindContentView() {
        favoriteVideoView.setContent(message, false);

    }

}

/*
 * Shows a favorited audio item: an audio view is inflated into the shared row's content frame, and
 * each bind hands the whole favorite item to that view to render.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;
import com.im.vt.ui.view.FavoriteAudioView;

public class AudioFavoriteViewHolder extends BaseFavoriteViewHolder {

    public FavoriteAudioView audioView;

    public AudioFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return  R.layout.merge_favorite_audio;
    }

    @Override
    public void inflateContentView() {
        audioView = (FavoriteAudioView) $(R.id.fav_audio);
    }

    @Override
    public void bindContentView() {
        audioView.setContent(message);
    }
}

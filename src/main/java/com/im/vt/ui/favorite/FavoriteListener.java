/*
 * Callbacks for taps and long presses on a favorite's content view, with its item.
 */
package com.im.vt.ui.favorite;

import android.view.View;

import com.im.vt.model.entity.FavoriteItem;

public   interface FavoriteListener {
    void onContentClick(View view, FavoriteItem favoriteItem, int position);

    boolean onContentLongClick(View view, FavoriteItem favoriteItem);
}

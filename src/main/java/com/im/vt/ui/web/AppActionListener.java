package com.im.vt.ui.web;

import com.im.vt.model.entity.WebApp;

/**
 * Actions on a web app row of a list.
 */
public interface AppActionListener {

    /** The favorite button of the row at position was tapped. */
    void onFavorite(int position, WebApp webApp);
}

/*
 * Callback reporting a clicked View, an int type and the related LocalMedia.
 */
package com.im.vt.ui.discovery.listener;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

public interface ClickListener {

    void onViewClicked(View v, int type, LocalMedia media);

}

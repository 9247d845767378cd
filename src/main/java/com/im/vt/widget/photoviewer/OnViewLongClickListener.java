package com.im.vt.widget.photoviewer;

import android.view.View;

/** Long press on a picture shown by {@link PhotoViewer}. */
public interface OnViewLongClickListener {
    void onLongClick(View view);
}

package com.common.component.videolistmanager.visibility.scroll;

import android.view.View;

/**
 * The list's visible children and their adapter positions.
 */
public interface ItemsPositionGetter {
    View getChildAt(int index);

    int indexOfChild(View view);

    int getChildCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}

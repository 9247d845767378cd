package com.common.component.videolistmanager.visibility.items;

import android.view.View;

/**
 * A list row that can be the one active (e.g. playing) row.
 */
public interface ListItem {
    void setActive(View view, int position);

    void deactivate(View view, int position);
}

package com.common.component.videolistmanager.visibility.scroll;

import com.common.component.videolistmanager.visibility.items.ListItem;

/**
 * Rows for the active-item calculator, by adapter position.
 */
public interface ItemsProvider {
    /**
     * Null when the row at position is not bound or cannot be active.
     */
    ListItem getListItem(int position);

    int listItemSize();
}

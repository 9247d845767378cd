package com.zenbetro.filepicker.model;

/**
 * The sort order changed while the page at currentItem is shown.
 */
public class FileScanSortChangedEvent {
    private final int sortType;
    private final int currentItem;

    public FileScanSortChangedEvent(int sortType, int currentItem) {
        this.sortType = sortType;
        this.currentItem = currentItem;
    }

    public int getSortType() {
        return sortType;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}

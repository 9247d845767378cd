package com.zenbetro.filepicker.model;

/**
 * Screen to lists: how many more files may still be picked.
 */
public class FileScanActEvent {
    private final int canSelectMaxCount;

    public FileScanActEvent(int canSelectMaxCount) {
        this.canSelectMaxCount = canSelectMaxCount;
    }

    public int getCanSelectMaxCount() {
        return canSelectMaxCount;
    }
}

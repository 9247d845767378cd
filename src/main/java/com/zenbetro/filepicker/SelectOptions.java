package com.zenbetro.filepicker;

/**
 * Options of one pick, shared by the picker screens.
 */
public class SelectOptions {
    /** Sort by last modified time, newest first. */
    public static final int SORT_BY_TIME_DESC = 3;

    public boolean isSingle = false;
    public int maxCount = 9;
    /** When not empty, picked files are copied into this folder before they are returned. */
    public String savePath = "";
    private int sortType = SORT_BY_TIME_DESC;

    private static final SelectOptions INSTANCE = new SelectOptions();

    public static SelectOptions getInstance() {
        return INSTANCE;
    }

    public int getSortType() {
        return sortType;
    }
}

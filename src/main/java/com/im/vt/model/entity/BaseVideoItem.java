/*
 * Empty base type holding only a private log tag and a false log flag.
 */
package com.im.vt.model.entity;

public class BaseVideoItem {
    private static final String TAG = BaseVideoItem.class.getSimpleName();
    private static final boolean SHOW_LOGS = false;

    public BaseVideoItem() {
    }


}

/*
 * Callback that JobGroupViewholder calls with a row's adapter position when its delete control is
 * tapped.
 */
package com.im.vt.ui.organization.listener;

public interface ContactInfoListener {
    /**
     * 从任职群组删除
     *
     * @param position
     */
    void onDelete(int position);

}

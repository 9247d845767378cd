/*
 * Receives position-based item taps; only click is required, and the gesture callbacks default to
 * doing nothing.
 */
package com.im.vt.interfaces;

public interface RecyclerClick {
    void click(int position);
    default void doubleClick(int position) {}
    default void oneFingerEvent(int position) {}
    default void moreFingerEvent(int position) {}
    default void moreFingerClick(int position) {}
    default void doubleFingerEvent(int position) {}
}

package com.im.vt.interfaces;

/**
 * Touch callbacks for list items. Every method receives the item's position.
 */
public interface RecyclerClick {
    void click(int position);
    void doubleClick(int position);
    void oneFingerEvent(int position);
    void moreFingerEvent(int position);
    void moreFingerClick(int position);
    void doubleFingerEvent(int position);
}

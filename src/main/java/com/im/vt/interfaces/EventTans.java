/*
 * Callback that receives a single integer event type.
 */
package com.im.vt.interfaces;

public interface EventTans {
    void eventTans(int type);
}

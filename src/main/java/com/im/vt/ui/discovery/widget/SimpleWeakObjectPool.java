/*
 * A fixed-capacity last-in, first-out stack of weak references for handing objects out again. put
 * pushes and returns false once full; get pops the top and may return null if the collector
 * already cleared it. curPointer is the top index, -1 when empty.
 */
package com.im.vt.ui.discovery.widget;

import java.lang.ref.WeakReference;

public final class SimpleWeakObjectPool<T> {

    private int size;
    private WeakReference<T>[] objsPool;
    private int curPointer = -1;

    public SimpleWeakObjectPool() {
        this(5);
    }

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = new WeakReference[size];
    }

    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }
        T bufObj = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer --;
        return bufObj;
    }

    public synchronized boolean put(T obj) {
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }
        objsPool[++ curPointer] = new WeakReference<>(obj);
        return true;
    }

    /**
     * Returns the capacity, not how many objects are held.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}

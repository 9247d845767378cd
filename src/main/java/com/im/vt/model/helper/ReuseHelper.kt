package com.im.vt.model.helper

/**
 * A small pool of reusable objects (e.g. pager fragments): obtain takes a returned one or makes a
 * new one, recycle gives one back.
 */
class ReuseHelper<T> {
    private val pool = ArrayDeque<T>()

    fun obtain(create: () -> T): T = synchronized(pool) { pool.removeFirstOrNull() } ?: create()

    fun recycle(item: T) {
        synchronized(pool) {
            if (!pool.contains(item)) pool.addLast(item)
        }
    }
}

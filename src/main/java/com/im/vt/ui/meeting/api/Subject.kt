/*
 * Keeps a queue of observers for each exact event class and sends each event to the queue for its
 * runtime class through UIHandler. Observers registered under a supertype are never matched, so
 * on, off and notify must use the same concrete class.
 */
package com.im.vt.ui.meeting.api

import com.common.util.UIHandler
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

abstract class Subject {

    private val observerMap =
        ConcurrentHashMap<Class<out SubjectEvent>, Queue<Observer<out SubjectEvent>>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : SubjectEvent> notify(event: T) {
        // The lookup uses the exact runtime class, so an event with no registered observers is
        // silently dropped.
        observerMap[event::class.java]?.run {
            // Observers are called on the UI thread
            UIHandler.run {
                this@run.forEach { i ->
                    (i as Observer<SubjectEvent>).update(event)
                }
            }
        }
    }

    @Synchronized
    fun <T : SubjectEvent> off(event: Class<T>) {
        observerMap.remove(event)
    }

    /**
     * The wrapper is not returned, so this listener can only be removed with off(event), which
     * clears every observer of that class.
     */
    fun <T : SubjectEvent> on(event: Class<T>, observer: (data: T) -> Unit) {
        on(event, object : Observer<T> {
            override fun update(data: T) {
                observer(data)
            }
        })
    }

    @Synchronized
    fun <T : SubjectEvent> on(event: Class<T>, observer: Observer<T>) {
        var observers: Queue<Observer<out SubjectEvent>>? = observerMap[event]
        if (observers == null) {
            observers = ConcurrentLinkedQueue()
            // putIfAbsent keeps whichever queue was stored first, so two first registrations end
            // up sharing one queue.
            val preOnlineObservers = observerMap.putIfAbsent(
                event,
                observers,
            )
            if (preOnlineObservers != null) {
                observers = preOnlineObservers
            }
        }
        observers.add(observer)
        observerMap[event] = observers
    }

    @Synchronized
    fun <T : SubjectEvent> off(event: Class<T>, observer: Observer<T>) {
        observerMap[event]?.run {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                // Only the first equal entry is removed, so an observer added twice stays
                // registered once.
                if (observer == iterator.next()) {
                    iterator.remove()
                    return
                }
            }
        }
    }
}

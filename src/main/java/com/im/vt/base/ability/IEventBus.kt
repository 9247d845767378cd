package com.im.vt.base.ability

import org.greenrobot.eventbus.EventBus

/**
 * Registers the screen on the default EventBus while openEventBus() is true; events arrive in
 * onMessageEvent and onMessageStickyEvent by name.
 */
interface IEventBus {

    fun openEventBus(): Boolean = true

    fun createEventBus() {
        val bus = EventBus.getDefault()
        if (openEventBus() && !bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    fun destroyEventBus() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    fun <T> onMessageEvent(eventName: String, data: T)

    fun <T> onMessageStickyEvent(eventName: String, data: T)
}

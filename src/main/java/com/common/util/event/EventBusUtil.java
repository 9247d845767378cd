package com.common.util.event;

import com.common.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Named events on the default EventBus: post wraps the name and arguments in an Event.
 */
public class EventBusUtil {

    /**
     * A subscriber registers once; one without @Subscribe methods is logged and skipped.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                LogUtil.w("EventBusUtil", e);
            }
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(String eventName) {
        EventBus.getDefault().post(new Event<Object>(eventName));
    }

    /**
     * With one argument the Event's data is that argument; every argument is in its array.
     */
    public static void post(String eventName, Object... args) {
        EventBus.getDefault().post(new Event<Object>(eventName, args));
    }
}

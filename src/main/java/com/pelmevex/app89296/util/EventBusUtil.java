package com.pelmevex.app89296.util;

import com.pelmevex.app89296.MyApplication;

import de.greenrobot.event.EventBusException;

/**
 * Posts to the app's event bus.
 */
public class EventBusUtil {
    private static final EventBusUtil INSTANCE = new EventBusUtil();

    public static EventBusUtil getInstance() {
        return INSTANCE;
    }

    /** Subscribes once, however often a page calls it; a page with no onEvent methods has nothing to receive. */
    public void register(Object subscriber) {
        if (!MyApplication.getBus().isRegistered(subscriber)) {
            try {
                MyApplication.getBus().register(subscriber);
            } catch (EventBusException e) {
                // no onEvent methods
            }
        }
    }

    public void unregister(Object subscriber) {
        MyApplication.getBus().unregister(subscriber);
    }

    public static void post(Object event) {
        MyApplication.getBus().post(event);
    }
}

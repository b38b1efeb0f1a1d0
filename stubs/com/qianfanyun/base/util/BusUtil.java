// Stand-in for the maker's base library bus helper: registers and posts through the event bus the app hands EventBridge.
package com.qianfanyun.base.util;

public class BusUtil {
    public static void register(Object subscriber) {
        EventBridge.instance.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBridge.instance.unregister(subscriber);
    }

    public static void post(Object event) {
        EventBridge.instance.post(event);
    }
}

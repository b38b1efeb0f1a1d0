package com.pelmevex.app89296.util;

import com.pelmevex.app89296.MyApplication;

/**
 * Posts to the app's event bus.
 */
public class EventBusUtil {

    public static void post(Object event) {
        MyApplication.getBus().post(event);
    }
}

package jsdispatch;

import jsbridge.JsCallbackListener;

/**
 * Hands a script callback to its listener, when there is one.
 */
public class JsCallbackDispatcher {

    public static void dispatch(JsCallbackListener listener, int type, String args, String callbackName) {
        if (listener != null) {
            listener.onJsCallback(type, args, callbackName);
        }
    }
}

// Stand-in for the maker's base library event bridge: the base library posts and registers through the event bus the app hands it.
package com.qianfanyun.base.util;

public class EventBridge {
    public static final EventBridge instance = new EventBridge();

    public interface Handler {
        void register(Object obj);

        void post(Object event);

        void postSticky(Object event);

        void unregister(Object obj);
    }

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void register(Object obj) {
        if (handler != null) {
            handler.register(obj);
        }
    }

    public void post(Object event) {
        if (handler != null) {
            handler.post(event);
        }
    }

    public void postSticky(Object event) {
        if (handler != null) {
            handler.postSticky(event);
        }
    }

    public void unregister(Object obj) {
        if (handler != null) {
            handler.unregister(obj);
        }
    }
}

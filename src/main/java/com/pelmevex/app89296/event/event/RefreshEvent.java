package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus to ask lists to reload; type says which kind of content changed.
 */
public class RefreshEvent {
    private int type;

    public RefreshEvent() {
    }

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

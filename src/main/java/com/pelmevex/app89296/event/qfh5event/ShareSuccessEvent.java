package com.pelmevex.app89296.event.qfh5event;

/**
 * A share succeeded on the platform of type.
 */
public class ShareSuccessEvent {
    private int type;

    public ShareSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

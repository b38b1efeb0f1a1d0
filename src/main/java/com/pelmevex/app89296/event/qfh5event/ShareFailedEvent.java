package com.pelmevex.app89296.event.qfh5event;

/**
 * A share failed, for the reason given.
 */
public class ShareFailedEvent {
    private String reason;

    public ShareFailedEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}

package com.pelmevex.app89296.event;

/**
 * The "pai" feed changed, so pages that show it reload.
 */
public class PaiRefreshEvent {
    /** The signed-in user's has_received flag (0 or 1). */
    private int hasReceived;

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }
}

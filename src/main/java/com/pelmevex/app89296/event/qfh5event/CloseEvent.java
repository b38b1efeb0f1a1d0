package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag asks to close its screen.
 */
public class CloseEvent {
    private String tag;

    public CloseEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag has its bridge ready.
 */
public class QfH5ReadyEvent {
    private String tag;

    public QfH5ReadyEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

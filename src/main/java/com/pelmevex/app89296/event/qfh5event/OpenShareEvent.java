package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag opens the share panel.
 */
public class OpenShareEvent {
    private String tag;

    public OpenShareEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus to ask lists to reload; type says which kind of content changed.
 */
public class RefreshEvent {
    private int type;
    private String tag;
    private int subType;

    public RefreshEvent() {
    }

    public RefreshEvent(int type) {
        this.type = type;
    }

    /** A web page (by its tag) asks to reload itself. */
    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }
}

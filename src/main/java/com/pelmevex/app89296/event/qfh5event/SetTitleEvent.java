package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag sets the screen title.
 */
public class SetTitleEvent {
    private String tag;
    private String title;

    public SetTitleEvent(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}

package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag hides (hide 1) or shows the share items of the share panel.
 */
public class SetSharableEvent {
    private String tag;
    private int hide;

    public SetSharableEvent(String tag, int hide) {
        this.tag = tag;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}

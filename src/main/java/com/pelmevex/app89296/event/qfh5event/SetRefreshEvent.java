package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag hides (hide 1) or shows the refresh button.
 */
public class SetRefreshEvent {
    private String tag;
    private int hide;

    public SetRefreshEvent(String tag, int hide) {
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

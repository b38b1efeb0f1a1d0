package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag hides (hide 1) or shows the title bar item of type (1 the share button).
 */
public class HideMenuEvent {
    private String tag;
    private int type;
    private int hide;

    public HideMenuEvent(String tag, int type, int hide) {
        this.tag = tag;
        this.type = type;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHide() {
        return hide;
    }
}

package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus to reload a board's thread list; type 0 reloads it from the first page.
 */
public class ForumRefreshEvent {
    private int type;

    public int getType() {
        return type;
    }
}

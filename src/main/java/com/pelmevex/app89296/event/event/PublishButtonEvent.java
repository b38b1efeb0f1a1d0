package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus while a board's thread list scrolls: state 0 hides the publish button,
 * state 1 shows it again. An event with no state set (-1) changes nothing.
 */
public class PublishButtonEvent {
    private int state = -1;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return state;
    }

    public int getAction() {
        return state;
    }
}

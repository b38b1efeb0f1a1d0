package com.pelmevex.app89296.event.uploadevent;

/**
 * Publishing a post failed.
 */
public class PublishFailedEvent {
    /** The post's place in the board's list of this device's unsent posts. */
    private int position;

    public PublishFailedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

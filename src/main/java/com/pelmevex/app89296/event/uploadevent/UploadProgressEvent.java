package com.pelmevex.app89296.event.uploadevent;

/**
 * A "pai" post was published under sid.
 */
public class UploadProgressEvent {
    private int sid;

    public UploadProgressEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }
}

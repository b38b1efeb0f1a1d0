package com.pelmevex.app89296.event.uploadevent;

/**
 * A post was published: its thread, board and title.
 */
public class PublishSuccessEvent {
    private int tid;
    private int fid;
    private String title;

    public PublishSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    /** The post's place in the board's list of this device's unsent posts. */
    private int position;

    public int getPosition() {
        return position;
    }
}

package com.pelmevex.app89296.event.uploadevent;

/**
 * A post was published: its thread, board and title, and its place among the board's unsent posts
 * (-1: it was not kept as one).
 */
public class PublishSuccessEvent {
    private int tid;
    private int fid;
    private String title;

    public PublishSuccessEvent(int tid, int fid, String title) {
        this(tid, fid, title, -1);
    }

    public PublishSuccessEvent(int tid, int fid, String title, int position) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
        this.position = position;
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

    private int position;

    public int getPosition() {
        return position;
    }
}

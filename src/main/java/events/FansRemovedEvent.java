package events;

/** A user was removed from the current user's fans. */
public class FansRemovedEvent {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public FansRemovedEvent() {
    }

    public FansRemovedEvent(int uid) {
        this.uid = uid;
    }
}

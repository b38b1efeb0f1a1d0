package event;

/**
 * A saved account was deleted from this device; uid names it.
 */
public class AccountRemovedEvent {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

package event;

/**
 * A saved account was picked on the account page; position is its row in that list.
 */
public class AccountChangedEvent {
    private int position;
    private int uid;

    public AccountChangedEvent(int position, int uid) {
        this.position = position;
        this.uid = uid;
    }

    public int getPosition() {
        return position;
    }

    public int getUid() {
        return uid;
    }
}

package event;

/** A list of "my encounters" changed on the server; type is the tab's list type (2: liked each other). */
public class MeetRecordChangedEvent {
    private int type;

    public MeetRecordChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

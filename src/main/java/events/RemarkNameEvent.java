package events;

/** A new remark name given to a user. */
public class RemarkNameEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RemarkNameEvent() {
    }

    public RemarkNameEvent(String name) {
        this.name = name;
    }
}

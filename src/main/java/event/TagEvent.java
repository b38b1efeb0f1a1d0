package event;

/** Asks the column whose tab carries this tag to go back to its top and reload. */
public class TagEvent {
    private String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

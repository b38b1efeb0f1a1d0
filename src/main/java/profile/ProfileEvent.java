package profile;

/** A value from the profile data tab for the rest of the profile page; type 3 carries the distance. */
public class ProfileEvent {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ProfileEvent() {
    }

    public ProfileEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

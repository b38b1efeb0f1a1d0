/*
 * A mutable holder of one follow change. It has only the default constructor, so a sender sets
 * each field it needs and every unset field stays 0 or false. The two source flags are independent
 * booleans, and nothing here stops both from being true or both false.
 */
package events;

/** A follow change for the row at position of the 24-hour or total activity list that opened the profile. */
public class ActiveListFollowEvent {
    /**
     * The row index is passed through unchanged and is never checked against any list size.
     */
    private int position;
    private boolean from24Active;
    private boolean fromTotalActive;
    private int followType;
    /**
     * Stored as a plain int beside followType, with no range check on either value.
     */
    private int beFollowed;
    private int privacyHowLong;
    private int privacyWho;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFrom24Active() {
        return from24Active;
    }

    public void setFrom24Active(boolean from24Active) {
        this.from24Active = from24Active;
    }

    public boolean isFromTotalActive() {
        return fromTotalActive;
    }

    public void setFromTotalActive(boolean fromTotalActive) {
        this.fromTotalActive = fromTotalActive;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getBeFollowed() {
        return beFollowed;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public int getPrivacyHowLong() {
        return privacyHowLong;
    }

    public void setPrivacyHowLong(int privacyHowLong) {
        this.privacyHowLong = privacyHowLong;
    }

    public int getPrivacyWho() {
        return privacyWho;
    }

    public void setPrivacyWho(int privacyWho) {
        this.privacyWho = privacyWho;
    }
}

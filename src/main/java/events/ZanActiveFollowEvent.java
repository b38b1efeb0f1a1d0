/*
 * A mutable holder of a follow change, filled through setters after the only constructor, the
 * default one; every unset int stays 0 and fromZanActive stays false. It carries the same follow
 * and privacy fields as the activity-list event, with one source flag in place of two.
 */
package events;

/** A follow change for the row at position of the likes list that opened the profile. */
public class ZanActiveFollowEvent {
    /**
     * The row index passes through unchanged and is not checked against any list.
     */
    private int position;
    private int followType;
    private boolean fromZanActive;
    private int beFollowed;
    private int privacyHowLong;
    private int privacyWho;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public boolean isFromZanActive() {
        return fromZanActive;
    }

    public void setFromZanActive(boolean fromZanActive) {
        this.fromZanActive = fromZanActive;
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

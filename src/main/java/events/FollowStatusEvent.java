/*
 * A holder of one user's follow state, set through the two-argument constructor or the setters.
 * With the empty constructor, both uid and followType start at 0 until they are set.
 */
package events;

/** A user's follow state after it changed (1 followed, 0 not). */
public class FollowStatusEvent {
    private int uid;
    private int followType;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public FollowStatusEvent() {
    }

    public FollowStatusEvent(int uid, int followType) {
        this.uid = uid;
        this.followType = followType;
    }
}

/*
 * A value holder for a follow result. It can be built empty and filled through setters, or built
 * in one step by the three-argument constructor. The uid is kept as a String, unlike the int uid
 * of the other follow events, and no field is validated.
 */
package events;

/** A follow or unfollow done for a user (followType 1 follows); needUpdate asks listeners to apply it. */
public class FollowResultEvent {
    private String uid;
    private int followType;
    private boolean needUpdate;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public FollowResultEvent() {
    }

    public FollowResultEvent(String uid, int followType, boolean needUpdate) {
        this.uid = uid;
        this.followType = followType;
        this.needUpdate = needUpdate;
    }
}

package event;

/**
 * Posted when a follow state changes: isFollow() tells whether the event carries a follow state
 * for the user.
 */
public class FollowEventB {
    private final boolean follow;
    private final int userId;
    private final int followState;

    public FollowEventB(boolean follow, int userId, int followState) {
        this.follow = follow;
        this.userId = userId;
        this.followState = followState;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getUserId() {
        return userId;
    }

    public int getFollowState() {
        return followState;
    }
}

package event;

/**
 * Posted when the user follows or unfollows someone. The first open screen that handles it runs
 * the follow-up action and completes it, so later receivers skip it.
 */
public class FollowEventA {
    public final String uid;
    public final boolean followed;
    public final Runnable action;
    public boolean completed;

    public FollowEventA(String uid, boolean followed, Runnable action) {
        this.uid = uid;
        this.followed = followed;
        this.action = action;
    }

    public boolean shouldProcess() {
        return !completed;
    }

    public void process() {
        if (action != null) {
            action.run();
        }
    }

    public void complete() {
        completed = true;
    }
}

// Stand-in for the push SDK's manager: no push service is reachable, so it only remembers the user the pushes
// would be bound to.
package push;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String userId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void bindUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }
}

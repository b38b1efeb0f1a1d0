package state;

import account.UserManager;

/**
 * The app's view of who is signed in, refreshed when the account changes.
 */
public class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    private int uid;

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        uid = UserManager.getInstance().getUid();
    }

    public int getUid() {
        return uid;
    }
}

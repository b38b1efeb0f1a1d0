package database;

import com.wangjing.dbhelper.model.UserDataEntity;

import account.UserManager;

/**
 * Stores the user who signed in, so the next start signs them in again.
 */
public class UserDbManager {
    private static final UserDbManager INSTANCE = new UserDbManager();

    public static UserDbManager getInstance() {
        return INSTANCE;
    }

    public void saveUser(UserDataEntity userData) {
        UserManager.getInstance().setUserData(userData);
    }
}

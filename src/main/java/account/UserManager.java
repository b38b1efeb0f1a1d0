package account;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import userdb.UserLoginDbManager;

/**
 * Holds the signed-in user; no user means signed out.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserDataEntity userData;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserData(UserDataEntity userData) {
        this.userData = userData;
    }

    public synchronized UserDataEntity getUserData() {
        return userData;
    }

    public synchronized boolean isLogin() {
        return userData != null;
    }

    public synchronized boolean isLoggedIn() {
        return isLogin();
    }

    /** The signed-in user, or null when signed out. */
    public synchronized UserDataEntity getCurrentUser() {
        return userData;
    }

    /** 0 when signed out. */
    public synchronized int getUid() {
        return userData == null ? 0 : userData.getUser_id();
    }

    public synchronized String getUserName() {
        return userData == null ? "" : userData.getUsername();
    }

    public synchronized String getAvatar() {
        return userData == null ? "" : userData.getAvatar();
    }

    /** 0 when signed out. */
    public synchronized int getGender() {
        return userData == null ? 0 : userData.getGender();
    }

    /**
     * The saved account of the signed-in user, or one made from the user's data when it was never
     * saved; null when signed out.
     */
    public synchronized UserLoginEntity getUserLoginEntity() {
        if (userData == null) {
            return null;
        }
        UserLoginEntity saved = UserLoginDbManager.getInstance().getUser(userData.getUser_id());
        if (saved != null) {
            return saved;
        }
        return new UserLoginEntity(userData.getUser_id(), userData.getUsername(), userData.getAvatar(), null);
    }

    /** A user already signed in has to be signed out before another account takes over. */
    public synchronized boolean needAccountCheck() {
        return userData != null;
    }

    public synchronized void clearUser() {
        userData = null;
    }
}

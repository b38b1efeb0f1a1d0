package account;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import database.DbHelper;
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

    public static UserManager instance() {
        return getInstance();
    }

    /** The user is also kept in the database, so the next start signs them in again. */
    public synchronized void setUserData(UserDataEntity userData) {
        this.userData = userData;
        if (userData != null && DbHelper.mainDao() != null) {
            DbHelper.mainDao().insert(userData);
        }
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

    /** The signed-in user's data, or null when signed out. */
    public synchronized UserDataEntity getUserInfo() {
        return userData;
    }

    /** 0 when signed out. */
    public synchronized int getUid() {
        return userData == null ? 0 : userData.getUser_id();
    }

    public synchronized String getUserName() {
        return userData == null ? "" : userData.getUsername();
    }

    /** "" when signed out or when the user has no avatar. */
    public synchronized String getAvatar() {
        return userData == null || userData.getAvatar() == null ? "" : userData.getAvatar();
    }

    public synchronized String getFaceUrl() {
        return getAvatar();
    }

    public synchronized String getPhone() {
        return userData == null ? "" : userData.getPhone();
    }

    /** Whether the signed-in user belongs to a party branch; false when signed out. */
    public synchronized boolean isBranchMember() {
        return userData != null && userData.getIs_branch_member() == 1;
    }

    /** 0 when signed out. */
    public synchronized int getGender() {
        return userData == null ? 0 : userData.getGenderCode();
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

    /** A user already signed in is switched over (bound) to the account that signs in now. */
    public synchronized boolean isBindEnabled() {
        return userData != null;
    }

    /** Forgets the signed-in user in memory; the stored record stays. */
    public synchronized void clear() {
        userData = null;
    }

    public synchronized void clearUser() {
        if (userData != null && DbHelper.mainDao() != null) {
            DbHelper.mainDao().delete(userData.getUser_id());
        }
        userData = null;
    }

    /** 0 when signed out. */
    public synchronized int getUserId() {
        return getUid();
    }

    /**
     * Takes the profile fields the user carries (a null text is left as it was) into the signed-in
     * user and stores them; ignored when signed out.
     */
    public synchronized void saveUserInfo(UserDataEntity info) {
        if (userData == null || info == null) {
            return;
        }
        if (info.getUsername() != null) {
            userData.setUsername(info.getUsername());
        }
        if (info.getAvatar() != null) {
            userData.setAvatar(info.getAvatar());
        }
        if (info.getPhone() != null) {
            userData.setPhone(info.getPhone());
        }
        if (info.getSign() != null) {
            userData.setSign(info.getSign());
        }
        if (info.getBirthday() != null) {
            userData.setBirthday(info.getBirthday());
        }
        if (info.getEmail() != null) {
            userData.setEmail(info.getEmail());
        }
        userData.setGender(info.getGenderCode());
        setUserData(userData);
    }

    /** The sign-in token; "" when signed out. */
    public synchronized String getToken() {
        return userData == null || userData.getToken() == null ? "" : userData.getToken();
    }

    public synchronized String getSign() {
        return userData == null || userData.getSign() == null ? "" : userData.getSign();
    }

    /** The IM account name; "" when signed out. */
    public synchronized String getAccount() {
        return userData == null || userData.getAccount() == null ? "" : userData.getAccount();
    }

    /** The IM password; "" when signed out. */
    public synchronized String getSecret() {
        return userData == null || userData.getSecret() == null ? "" : userData.getSecret();
    }

    /** Updates the signed-in user's birthday ("yyyy-MM-dd") and stores it; ignored when signed out. */
    public synchronized void setBirthday(String birthday) {
        if (userData != null) {
            userData.setBirthday(birthday);
            setUserData(userData);
        }
    }

    public synchronized void setGender(int gender) {
        if (userData != null) {
            userData.setGender(gender);
            setUserData(userData);
        }
    }
}

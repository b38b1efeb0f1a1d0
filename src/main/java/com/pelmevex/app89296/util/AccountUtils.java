package com.pelmevex.app89296.util;

import android.util.Base64;

import com.pelmevex.app89296.MyApplication;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import account.UserManager;
import userdb.UserLoginDbManager;

/**
 * Signing in, out and between the accounts saved on this device.
 */
public class AccountUtils {

    public interface AccountCheckCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Signs out the user who is signed in, so that another account can take over.
     */
    public static void checkAccount(AccountCheckCallback callback) {
        callback.onStart();
        UserManager.getInstance().clearUser();
        callback.onSuccess();
    }

    /**
     * Signs out the current user; the account stays saved until it is deleted.
     */
    public static void logoutAccount(AccountCheckCallback callback) {
        callback.onStart();
        if (!UserManager.getInstance().isLogin()) {
            callback.onFailure("未登录");
            return;
        }
        UserManager.getInstance().clearUser();
        callback.onSuccess();
    }

    /**
     * Saves the account for switching, with its password Base64-encoded as the login request
     * sends it.
     */
    public static void saveAccount(UserDataEntity userData, String password) {
        String encoded = password == null ? null : Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        saveLoginUser(new UserLoginEntity(userData.getUser_id(), userData.getUsername(), userData.getAvatar(), encoded));
    }

    /**
     * Makes the user the signed-in one and tells the app.
     */
    public static void handleLoginSuccess(UserDataEntity userData) {
        UserManager.getInstance().setUserData(userData);
        MyApplication.getBus().post(new LoginEvent(userData.getUser_id()));
    }

    public static List<UserLoginEntity> getLoginUsers() {
        return UserLoginDbManager.getInstance().getUsers();
    }

    public static UserLoginEntity getLoginUser(int uid) {
        return UserLoginDbManager.getInstance().getUser(uid);
    }

    public static void saveLoginUser(UserLoginEntity entity) {
        UserLoginDbManager.getInstance().saveUser(entity);
    }
}

package com.pelmevex.app89296.util;

import android.app.Activity;
import android.util.Base64;

import com.pelmevex.app89296.MyApplication;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import account.UserManager;
import database.DbHelper;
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

    /**
     * Takes an avatar the server accepted into the signed-in user and stores it. isAvatarVerify 1
     * means the avatar still awaits review; the new address is used either way.
     */
    public static void updateAvatar(int isAvatarVerify, String avatar) {
        UserDataEntity user = UserManager.getInstance().getUserData();
        if (user != null) {
            user.setAvatar(avatar);
            UserManager.getInstance().setUserData(user);
        }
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

    /**
     * Signs out the current user when the server asks to (another device, account closed).
     */
    public static void logout(AccountCheckCallback callback) {
        logoutAccount(callback);
    }

    /**
     * Forgets the account: the saved account for switching and the stored user record.
     */
    public static void clearAccount(int uid) {
        UserLoginDbManager.getInstance().deleteUser(UserLoginDbManager.getInstance().getUser(uid));
        if (DbHelper.mainDao() != null) {
            DbHelper.mainDao().delete(uid);
        }
    }

    /**
     * Shows the server's message about the account in a dialog with one button.
     */
    public static void showMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Custom2btnDialog dialog = new Custom2btnDialog(activity);
        dialog.showInfo(message, "知道了");
        dialog.getConfirmButton().setOnClickListener(v -> dialog.dismiss());
    }
}

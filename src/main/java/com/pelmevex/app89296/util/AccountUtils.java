package com.pelmevex.app89296.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import android.util.Base64;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.api.EntityRequest;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.login.UserStatusEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ContextHolder;

import java.util.List;

import account.UserManager;
import database.DbHelper;
import okhttp3.Request;
import userdb.UserLoginDbManager;

/**
 * Signing in, out and between the accounts saved on this device.
 */
public class AccountUtils {
    private static final String PREFS_LOGIN_TYPE = "account_login_type";

    public interface AccountCheckCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Signs out the user who is signed in (the server ends the session), so that another account can take over.
     */
    public static void checkAccount(AccountCheckCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            logoutAccount(callback);
            return;
        }
        callback.onStart();
        callback.onSuccess();
    }

    /**
     * Signs out the current user: the server ends the session (user status 0), then the user is cleared here.
     * The account stays saved until it is deleted.
     */
    public static void logoutAccount(AccountCheckCallback callback) {
        callback.onStart();
        if (!UserManager.getInstance().isLogin()) {
            callback.onFailure("未登录");
            return;
        }
        new EntityRequest<UserStatusEntity>().request(0, new HttpCallback<UserStatusEntity>() {
            @Override
            public void onSuccess(UserStatusEntity result) {
                if (result.getRet() == 0) {
                    UserManager.getInstance().clearUser();
                    callback.onSuccess();
                } else {
                    callback.onFailure(result.getText());
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Saves the account for switching. The second argument is the password the login request sent,
     * kept Base64-encoded as it sends it.
     */
    public static void saveAccount(UserDataEntity userData, String password) {
        String encoded = password == null ? null : Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        saveLoginUser(new UserLoginEntity(userData.getUser_id(), userData.getUsername(), userData.getAvatar(), encoded));
    }

    /**
     * Saves the account after a sign-in with an SMS code, which sends no password: the password saved
     * before, if any, stays.
     */
    public static void saveSmsAccount(UserDataEntity userData) {
        UserLoginEntity saved = getLoginUser(userData.getUser_id());
        saveLoginUser(new UserLoginEntity(userData.getUser_id(), userData.getUsername(), userData.getAvatar(),
                saved == null ? null : saved.getUserPassword()));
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

    /**
     * Saves an account that signed in through a third party for switching. It has no password, so the
     * drop-down asks for one when it is picked again.
     */
    public static void saveThirdLoginInfo(UserDataEntity userData, String thirdPartyType, String openId, String unionId) {
        saveLoginUser(new UserLoginEntity(userData.getUser_id(), userData.getUsername(), userData.getAvatar(), null));
        saveLoginType(thirdPartyType, userData.getUser_id());
    }

    /**
     * Remembers how the user signed in ("qq", "wechat", "sinaweibo"; null for the account and password).
     */
    public static void saveLoginType(String type, int uid) {
        Context context = ContextHolder.getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS_LOGIN_TYPE, Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(uid), type == null ? "" : type).apply();
        }
    }

    public static String getLoginType(int uid) {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS_LOGIN_TYPE, Context.MODE_PRIVATE).getString(String.valueOf(uid), "");
    }

    /**
     * Takes the server's user record as the signed-in user.
     */
    public static void updateUserInfo(UserDataEntity userData) {
        UserManager.getInstance().setUserData(userData);
    }

    public static List<UserLoginEntity> getLoginAccounts() {
        return getLoginUsers();
    }

    /**
     * A saved account without a password can't sign in again from the drop-down.
     */
    public static boolean isAccountExpired(int uid) {
        UserLoginEntity entity = getLoginUser(uid);
        return entity == null || entity.getUserPassword() == null || entity.getUserPassword().isEmpty();
    }

    public static void deleteAccount(int uid) {
        clearAccount(uid);
    }

    /**
     * Stops signing in again as the account that is already signed in.
     */
    public static boolean interceptLogin(Context context, String username) {
        if (UserManager.getInstance().isLogin() && username != null && username.equals(UserManager.getInstance().getUserName())) {
            Toast.makeText(context, "当前账号已登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Registering is open to everyone here: nothing intercepts it.
     */
    public static boolean interceptRegister(Context context) {
        return false;
    }

    /**
     * Signs out the current user before a new account is bound to this device.
     */
    public static void bindAccount(AccountCheckCallback callback) {
        checkAccount(callback);
    }

    /**
     * Notes the way of signing in for the log.
     */
    public static void reportLogin(String type, int uid) {
        Log.i("AccountUtils", "login " + type + " uid " + uid);
    }

    public static void notifyLoginSuccess(UserDataEntity userData) {
        handleLoginSuccess(userData);
    }
}

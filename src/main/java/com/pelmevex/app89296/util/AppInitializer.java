package com.pelmevex.app89296.util;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import account.UserManager;
import database.DbHelper;

/**
 * Restores the app's state once its database is open: the user signed in when the app last ran.
 */
public class AppInitializer {

    public static void init() {
        if (UserManager.getInstance().isLogin()) {
            return;
        }
        List<UserDataEntity> users = DbHelper.mainDao().queryAll();
        if (!users.isEmpty()) {
            UserManager.getInstance().setUserData(users.get(0));
        }
    }
}

// Stand-in for the maker's base library UserStorageUtils: keeps the signed-in user's data and how they signed in.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;


public class UserStorageUtils {
    public static final String PREFS = "user_storage";
    public static final String KEY_USER = "user_data";
    public static final String KEY_LOGIN_TYPE = "login_type";

    /**
     * Stores the data with the way of signing in, such as "phone". The user that was signed in stays so until the
     * caller hands the new one on (AccountUtils), after it has checked whether someone was signed in.
     */
    public static void saveUser(Context context, UserDataEntity userData, String loginType) {
        saveUserData(context, userData, loginType);
    }

    public static void saveLoginUser(Context context, UserDataEntity userData, String loginType) {
        saveUserData(context, userData, loginType);
    }

    public static void saveUserData(Context context, UserDataEntity userData, String loginType) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(KEY_USER, JSON.toJSONString(userData))
                .putString(KEY_LOGIN_TYPE, loginType)
                .apply();
    }
}

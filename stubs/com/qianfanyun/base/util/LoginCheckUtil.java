// Stand-in for the maker's account check before publishing (phone binding, real name). Nothing is required here.
package com.qianfanyun.base.util;

import android.content.Context;

public class LoginCheckUtil {
    public static boolean check(Context context, int type) {
        return true;
    }

    /** Whether the user is signed in; if not, the login screen opens and false is returned. */
    public static boolean checkLogin(Context context, int type) {
        if (account.UserManager.getInstance().isLogin()) {
            return true;
        }
        context.startActivity(new android.content.Intent(context, com.pelmevex.app89296.activity.LoginActivity.class));
        return false;
    }
}

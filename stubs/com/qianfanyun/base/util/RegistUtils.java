// Stand-in for the maker's registration helper. One-tap sign-in (the carrier SDK) is not available.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

public class RegistUtils {
    public static boolean isOneClickLoginAvailable(Context context) {
        return false;
    }

    public static boolean canOneClickRegister(Context context) {
        return false;
    }

    public static boolean isOneClickRegisterAvailable(Context context) {
        return false;
    }

    public static boolean isOneClickLoginEnabled(Context context) {
        return false;
    }

    /** The login pages offer "forgot password". */
    public static boolean isForgetPasswordEnabled(Context context) {
        return true;
    }

    /**
     * "Forgot password": a signed-in user changes it in the app's screen (which sends the account's own phone); a
     * signed-out one resets it on the site's page, as the quick login page opens it.
     */
    public static void goToForgetPassword(Context context) {
        if (account.UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".activity.Setting.FindPasswordActivity"));
            return;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("type_find_password", true);
        com.pelmevex.app89296.util.ChatNavigator.open(context, context.getString(com.pelmevex.app89296.R.string.find_password_url), bundle);
    }

    public static void openForgetPassword(Context context) {
        goToForgetPassword(context);
    }
}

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

    /** Opens the app's password reset screen. */
    public static void goToForgetPassword(Context context) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".activity.Setting.FindPasswordActivity"));
    }

    public static void openForgetPassword(Context context) {
        goToForgetPassword(context);
    }
}

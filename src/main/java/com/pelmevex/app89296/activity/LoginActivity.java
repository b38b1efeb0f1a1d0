package com.pelmevex.app89296.activity;

import android.content.Context;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Base_setting;

public class LoginActivity extends BaseActivity {

    /**
     * The login page style from the app config; "1" is the style without a background. Empty when the config
     * names none.
     */
    public static String getLoginStyle(Context context) {
        Base_setting baseSetting = ConfigProvider.getInstance(context).getConfig().getBase_setting();
        if (baseSetting == null || baseSetting.getLogin() == null || baseSetting.getLogin().getStyle() == null) {
            return "";
        }
        return baseSetting.getLogin().getStyle();
    }

    /**
     * Signs the user with this uid in to chat after signing in to the site. The chat SDK is a
     * stand-in that keeps no connection, so there is no chat account to fetch; showTip asks for a
     * toast when signing in to chat fails, which it cannot here.
     */
    public static void getImAccount(boolean showTip, int uid) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /** Closes the login screen once the user has signed in or moved on to another way of signing in. */
    public void finishActivity() {
        finish();
    }
}

package com.pelmevex.app89296.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.event.WebviewLoginEvent;
import com.pelmevex.app89296.fragment.LoginFragment;
import com.pelmevex.app89296.fragment.LoginWxFragment;
import com.hyphenate.chat.EMClient;
import com.qianfan.qfim.core.ImAccountVerifier;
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
     * Signs the user with this uid in to chat after signing in to the site: the IM client takes the uid as its
     * user, and the IM session is checked as the signed-in account's. The chat SDK is a stand-in that keeps no
     * connection, so signing in can't fail and showTip has nothing to tell.
     */
    public static void getImAccount(boolean showTip, int uid) {
        EMClient.getInstance().setCurrentUser(String.valueOf(uid));
        ImAccountVerifier.instance.verify();
    }

    /**
     * Shows the login page the config names: type 1 is the WeChat-first page (LoginWxFragment), any other the
     * account and password page (LoginFragment), which "isPwd" also asks for. The intent's extras (fill_account,
     * username, canStPrivacy) become the page's arguments.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        Fragment fragment;
        if (!args.getBoolean("isPwd", false) && getLoginType(this) == 1) {
            fragment = LoginWxFragment.newInstance(args);
        } else {
            fragment = LoginFragment.newInstance(args);
        }
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_container, fragment).commit();
    }

    public static int getLoginType(Context context) {
        Base_setting baseSetting = ConfigProvider.getInstance(context).getConfig().getBase_setting();
        if (baseSetting == null || baseSetting.getLogin() == null) {
            return 0;
        }
        return baseSetting.getLogin().getType();
    }

    /** Closes the login screen once the user has signed in or moved on to another way of signing in. */
    public void finishActivity() {
        finish();
    }

    /** A web page that asked for the login (extras tag and functionName) hears that it ended. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && getIntent().hasExtra("tag")) {
            MyApplication.getBus().post(new WebviewLoginEvent(getIntent().getStringExtra("tag"), getIntent().getStringExtra("functionName")));
        }
    }
}

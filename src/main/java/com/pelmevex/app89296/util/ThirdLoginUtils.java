package com.pelmevex.app89296.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The QQ, Weibo and WeChat buttons of the login page. webAuth: sign in through the platform's web page instead of
 * its app.
 */
public class ThirdLoginUtils {

    public static void loginByQq(Context context, Activity activity, boolean webAuth) {
        new LoginPresenter(SHARE_MEDIA.QQ, context, webAuth, activity).startLogin();
    }

    public static void loginByWeibo(Context context, Activity activity, boolean webAuth) {
        new LoginPresenter(SHARE_MEDIA.SINA, context, webAuth, activity).startLogin();
    }

    public static void loginByWechat(Context context, Activity activity, boolean webAuth) {
        new LoginPresenter(SHARE_MEDIA.WEIXIN, context, webAuth, activity).startLogin();
    }
}

/*
 * Runs one third-party sign-in through the Umeng share SDK. startLogin asks the platform for the
 * user's info on the held activity. The callback either turns the result into a login event posted
 * on the app bus, or shows a short toast on error or cancel. release frees the SDK's state for the
 * context and drops the activity reference.
 */
package com.pelmevex.app89296.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in through a third party (QQ, WeChat, Weibo): asks the platform for the user, then hands the identity to
 * the login page as a Webview_ThirdWebLoginEvent from "from_login", which logs in to the site with it.
 */
public class LoginPresenter {
    private final SHARE_MEDIA platform;
    private final Context context;
    private final boolean webAuth;
    /**
     * Not final, because release clears it.
     */
    private Activity activity;

    public LoginPresenter(SHARE_MEDIA platform, Context context, boolean webAuth, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.webAuth = webAuth;
        this.activity = activity;
    }

    /** The login type the site knows the platform by. */
    public static String getLoginType(SHARE_MEDIA platform) {
        // Any platform other than QQ and WeChat maps to "sinaweibo", not only Weibo.
        switch (platform) {
            case QQ:
                return "qq";
            case WEIXIN:
                return "wechat";
            default:
                return "sinaweibo";
        }
    }

    public void startLogin() {
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Prefers the "openid" entry and falls back to "uid" when it is absent; a missing
                // unionid or name is passed on as null.
                String openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
                // The event is posted on the thread the SDK calls back on; "from_login" marks its
                // source for the subscriber.
                MyApplication.getBus().post(new Webview_ThirdWebLoginEvent("from_login", getLoginType(platform), openId,
                        data.get("unionid"), data.get("name")));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void release() {
        // Must use the same context as startLogin, since UMShareAPI.get is keyed on it.
        UMShareAPI.get(context).release();
        activity = null;
    }
}

/*
 * Loads the login screen background into a given ImageView with Glide, tied to the current
 * foreground activity, showing a PNG placeholder while loading; a null view is ignored.
 */
package com.pelmevex.app89296.util;

import android.widget.ImageView;

import com.pelmevex.app89296.R;
import com.bumptech.glide.Glide;
import com.wangjing.utilslibrary.ActivityUtils;

public class LoginBackgroundHelper {
    /**
     * 设置登录页面背景
     *
     * @param iv
     */
    public static void setLoginBackground(ImageView iv) {
        if (iv != null) {
            Glide.with(ActivityUtils.getCurrentActivity())
                    .load(R.mipmap.qf_skin_login_bg)
                    .placeholder(R.mipmap.qf_skin_login_bg_png)
                    .into(iv);
        }
    }
}

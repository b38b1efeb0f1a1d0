/*
 * init is empty; needShowFullAd is a public static flag that stays false until other code sets it.
 */
package com.pelmevex.app89296.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class HomeSpecialTopicActivity extends BaseActivity {
    public static boolean needShowFullAd = false;

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

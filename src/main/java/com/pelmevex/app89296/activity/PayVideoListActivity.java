/*
 * A screen with a static launcher, naveToActivity, that starts it from a given Context; its init
 * hook sets up nothing.
 */
package com.pelmevex.app89296.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class PayVideoListActivity extends BaseActivity {

    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, PayVideoListActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

package com.pelmevex.app89296.activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The site's licence and permit images (a screen of the larger program; this one opens empty).
 */
public class CredentialsImageActivity extends BaseActivity {

    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, CredentialsImageActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

package com.pelmevex.app89296.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Binds a third-party sign-in to an account the user already has. Its inputs are the "third_login_*" extras.
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

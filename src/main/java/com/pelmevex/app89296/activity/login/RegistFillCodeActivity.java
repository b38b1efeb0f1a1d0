package com.pelmevex.app89296.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Registration step two: the SMS code sent to the number in the extra "regist_phone".
 */
public class RegistFillCodeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

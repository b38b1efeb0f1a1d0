/*
 * An activity with an empty init: no layout, no views, no requests.
 */
package com.pelmevex.app89296.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class OneClickVerifyPhoneActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

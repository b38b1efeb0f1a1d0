/*
 * init is empty: this activity sets no layout and loads nothing.
 */
package com.pelmevex.app89296.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class MiPushActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

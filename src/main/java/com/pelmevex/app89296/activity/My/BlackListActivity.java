/*
 * An activity whose init is empty, so it sets no layout and loads nothing.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class BlackListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

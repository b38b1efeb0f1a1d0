/*
 * A screen whose init is empty, so it sets no layout and loads nothing.
 */
package com.pelmevex.app89296.activity.circle;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class CircleMemberActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

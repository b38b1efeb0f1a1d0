/*
 * An activity based on BaseActivity whose init step adds nothing of its own.
 */
package com.pelmevex.app89296.powerfusearch.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class PowerfulSearchActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

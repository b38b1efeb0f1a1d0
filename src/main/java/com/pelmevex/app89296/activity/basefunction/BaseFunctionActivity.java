/*
 * The home screen of the basic-function mode: init only sets its layout and attaches no data or
 * listeners.
 */
package com.pelmevex.app89296.activity.basefunction;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 基本功能模式的首页
 */
public class BaseFunctionActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_function);
    }
}

package com.pelmevex.app89296.activity.basefunction;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class BaseFunctionPostActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

package com.pelmevex.app89296.activity.live;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class LookLiveActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

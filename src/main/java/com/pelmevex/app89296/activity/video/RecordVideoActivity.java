package com.pelmevex.app89296.activity.video;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class RecordVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

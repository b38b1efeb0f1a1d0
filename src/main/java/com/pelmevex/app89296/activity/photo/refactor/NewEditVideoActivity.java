package com.pelmevex.app89296.activity.photo.refactor;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class NewEditVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

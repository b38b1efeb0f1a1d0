package com.pelmevex.app89296.activity.photo;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class MakeFriendPhotoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

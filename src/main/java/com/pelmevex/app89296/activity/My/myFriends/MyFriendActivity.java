package com.pelmevex.app89296.activity.My.myFriends;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class MyFriendActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

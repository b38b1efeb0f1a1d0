package com.pelmevex.app89296.activity.My.myFriends;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's friends screen; opened with toFans (the only way the app opens it) it shows the fans page.
 */
public class MyFriendActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_live);
        loadRootFragment(R.id.fl_container, new MyFansFragment());
    }
}

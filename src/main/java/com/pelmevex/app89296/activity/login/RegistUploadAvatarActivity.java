package com.pelmevex.app89296.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Registration's last step: the new user's avatar; the extra "regist_key_gender" holds the gender picked before.
 */
public class RegistUploadAvatarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class AddressProvinceActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

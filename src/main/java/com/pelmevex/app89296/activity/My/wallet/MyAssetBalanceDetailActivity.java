package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of one asset balance record, opened from the balance list.
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

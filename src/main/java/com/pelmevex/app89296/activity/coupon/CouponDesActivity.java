package com.pelmevex.app89296.activity.coupon;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class CouponDesActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

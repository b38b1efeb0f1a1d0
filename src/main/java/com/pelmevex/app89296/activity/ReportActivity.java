/*
 * A screen built on BaseActivity whose init hook sets no layout or state.
 */
package com.pelmevex.app89296.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class ReportActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

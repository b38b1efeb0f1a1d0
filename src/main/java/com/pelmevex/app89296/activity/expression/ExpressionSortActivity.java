/*
 * A screen whose init is empty, so it sets no layout and loads nothing.
 */
package com.pelmevex.app89296.activity.expression;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class ExpressionSortActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

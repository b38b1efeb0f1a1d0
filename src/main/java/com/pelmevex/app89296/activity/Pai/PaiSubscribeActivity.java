/*
 * An activity whose init is empty, so it sets no layout and reads no extras.
 */
package com.pelmevex.app89296.activity.Pai;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class PaiSubscribeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

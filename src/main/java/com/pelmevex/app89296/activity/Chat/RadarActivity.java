/*
 * Its init step does nothing, so this screen sets no content of its own.
 */
package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class RadarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

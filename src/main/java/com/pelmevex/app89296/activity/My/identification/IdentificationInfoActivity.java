/*
 * An activity whose init does nothing, so it sets no content view and loads nothing.
 */
package com.pelmevex.app89296.activity.My.identification;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class IdentificationInfoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

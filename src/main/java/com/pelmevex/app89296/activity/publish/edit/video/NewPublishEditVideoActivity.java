/*
 * Empty screen: init sets no layout and adds nothing to what BaseActivity provides.
 */
package com.pelmevex.app89296.activity.publish.edit.video;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class NewPublishEditVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

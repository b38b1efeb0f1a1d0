/*
 * A screen whose init sets no content view, reads no intent extras and starts nothing.
 */
package com.pelmevex.app89296.activity.redpacket;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class RedPacketDetailsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}

package com.pelmevex.app89296.activity;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A channel page opened from a link (channel?cid=N, forum, localhome, usercenter): the channel of that cid.
 */
public class ChannelActivity extends BaseActivity {
    public ChannelFragment channelFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel);
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        channelFragment = ChannelFragment.newInstance(bundle, false);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_channel, channelFragment)
                .commitAllowingStateLoss();
    }
}

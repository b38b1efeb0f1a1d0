package com.pelmevex.app89296.fragment.packet;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class RedPacketActivitiesFragment extends BaseFragment {

    public static RedPacketActivitiesFragment newInstance() {
        RedPacketActivitiesFragment fragment = new RedPacketActivitiesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }
}

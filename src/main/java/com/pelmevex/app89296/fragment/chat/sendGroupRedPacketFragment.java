package com.pelmevex.app89296.fragment.chat;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class sendGroupRedPacketFragment extends BaseFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle args) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }
}

package com.pelmevex.app89296.fragment.chat;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class sendPersonRedPacketFragment extends BaseFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle args) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }
}

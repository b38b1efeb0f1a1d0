package com.pelmevex.app89296.fragment.chat;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app89296.R;

/**
 * The form of a red packet to one person in a private chat: one part, so it has no count.
 */
public class sendPersonRedPacketFragment extends sendGroupRedPacketFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle args) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        super.init();
        rootView.findViewById(R.id.ll_num).setVisibility(View.GONE);
    }

    @Override
    public int getNum() {
        return 1;
    }
}

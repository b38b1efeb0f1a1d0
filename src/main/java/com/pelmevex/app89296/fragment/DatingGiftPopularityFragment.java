package com.pelmevex.app89296.fragment;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.UserSend;
import com.qianfanyun.base.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A page of the gift popularity rank (argument "type": 0 week, 1 total; "uid": whose rank). The
 * send callback receives the current user's place for the screen's bottom bar.
 */
public class DatingGiftPopularityFragment extends BaseFragment {
    private Function1<UserSend, Unit> onSendCallback;

    public void setOnSendCallback(Function1<UserSend, Unit> callback) {
        onSendCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dating_charm;
    }
}

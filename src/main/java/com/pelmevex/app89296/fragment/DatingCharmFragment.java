package com.pelmevex.app89296.fragment;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * A page of the charm rank (argument "type": 0 week, 1 total; "uid": whose rank).
 */
public class DatingCharmFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dating_charm;
    }
}

package com.pelmevex.app89296.activity.My.fragment;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * The "all collections" page of my collections; its list is not held here.
 */
public class MyCollectFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }
}

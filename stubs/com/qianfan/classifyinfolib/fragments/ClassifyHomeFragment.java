// Stand-in for the maker's classified-info library home tab: a tab page that shows its tab name.
package com.qianfan.classifyinfolib.fragments;

import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseHomeFragment;

public class ClassifyHomeFragment extends BaseHomeFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
        if (module != null && rootView != null) {
            ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(module.getTab_name());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }
}

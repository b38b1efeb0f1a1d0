package com.pelmevex.app89296.base;

import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * A tab page whose content this app does not hold: it shows its tab name, from the arguments or the module.
 */
public class SimpleTabFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(getArguments().getString("top_tab_name", ""));
        }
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
        refresh();
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void scrollToTop() {
    }
}

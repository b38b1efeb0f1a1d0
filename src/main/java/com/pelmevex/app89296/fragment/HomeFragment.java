package com.pelmevex.app89296.fragment;

import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class HomeFragment extends BaseHomeFragment {
    /** The home page's share text, the fallback for columns that have no share title of their own. */
    public static ShareEntity shareEntity;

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

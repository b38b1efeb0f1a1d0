/*
 * Shows a ViewPager with a single page, a ZhiBuListFragment, titled with the module's tab name or
 * with an empty string when there is no module. The page and title lists are built together, so
 * the adapter gets one title per page. init must run before refresh or scrollToTopAndRefresh,
 * since both read viewPager and adapter. refresh finds the current page through the adapter and
 * calls that page's refresh. loadData, bindModule and scrollToTop do nothing here.
 */
package com.pelmevex.app89296.fragment.circle;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.pelmevex.app89296.fragment.circle.adapter.DangZhiBuChildAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * The tribe tab of a branch member: a pager of the tribe's pages (the branch list), under their titles.
 */
public class DangZhiBuFragment extends BaseHomeFragment {
    public ViewPager viewPager;
    public DangZhiBuChildAdapter adapter;

    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMaintab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu;
    }

    @Override
    public void init() {
        List<BaseFragment> pages = new ArrayList<>();
        // The isInMaintab flag stored by newInstance goes straight to the list page; getArguments
        // is not null-checked, so the fragment relies on being made through newInstance.
        pages.add(ZhiBuListFragment.newInstance(getArguments().getBoolean("isInMaintab")));
        List<String> titles = new ArrayList<>();
        // The empty title keeps titles as long as pages when no module is bound.
        titles.add(getModule() == null ? "" : getModule().getTab_name());
        viewPager = rootView.findViewById(R.id.viewpager);
        adapter = new DangZhiBuChildAdapter(getChildFragmentManager(), pages, titles);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindModule(Module module) {
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Only reloads the current page; this class's scrollToTop does nothing, so nothing scrolls
        // here.
        refresh();
    }

    /** Reloads the page shown. */
    @Override
    public void refresh() {
        ((BaseHomeFragment) adapter.getItem(viewPager.getCurrentItem())).refresh();
    }

    @Override
    public void scrollToTop() {
    }
}

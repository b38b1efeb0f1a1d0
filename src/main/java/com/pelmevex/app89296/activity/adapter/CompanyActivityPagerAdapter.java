/*
 * Backs a ViewPager with a list of fragments built by the caller and a parallel list of tabs that
 * supplies only the titles.
 */
package com.pelmevex.app89296.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.List;

/**
 * Pages of a user's home page, one per tab, titled with the tab names.
 */
public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    public List<Fragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, not tabs.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are more fragments than tabs, the title falls back to an empty string; for
        // example, 3 fragments and 2 tabs leave page 2 untitled.
        return position < tabs.size() ? tabs.get(position).getName() : "";
    }
}

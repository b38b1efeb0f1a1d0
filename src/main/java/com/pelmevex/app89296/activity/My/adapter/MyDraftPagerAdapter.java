/*
 * Pages the caller's fragments in list order, under fixed titles.
 */
package com.pelmevex.app89296.activity.My.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The three pages of the drafts screen: waiting to publish, uploading, failed.
 */
public class MyDraftPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"待发布", "上传中", "发送失败"};
    private final List<Fragment> fragments;

    public MyDraftPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, pages learn they are shown through
        // setUserVisibleHint rather than through lifecycle limits.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to the fragments list by position, so fragment 0 must be the waiting
        // page, 1 the uploading page and 2 the failed page.
        return TITLES[position];
    }
}

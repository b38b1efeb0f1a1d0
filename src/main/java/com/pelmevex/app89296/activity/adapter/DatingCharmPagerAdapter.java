/*
 * Serves a fixed list of fragments as pager pages, titled from an array that may be shorter than
 * the list.
 */
package com.pelmevex.app89296.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the dating rank and gift screens, one fragment per tab, titled in the same order.
 */
public class DatingCharmPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public DatingCharmPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // With this behaviour only the page on screen is resumed, and the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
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
        // A missing title gives an empty tab label rather than an exception: with three fragments
        // and two titles, page 2 is shown untitled.
        return position < titles.length ? titles[position] : "";
    }
}

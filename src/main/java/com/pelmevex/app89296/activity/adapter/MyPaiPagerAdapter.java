/*
 * Builds the pages of the user's pai lists, one page per title, creating a fresh MyPaiListFragment
 * for each page.
 */
package com.pelmevex.app89296.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.activity.My.mypai.MyPaiListFragment;

/**
 * The tabs of MyPaiActivity: the user's own posts, then the posts they replied to, under the given titles.
 */
public class MyPaiPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MyPaiPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 asks for TYPE_MINE and every other position asks for TYPE_REPLIED, so a third
        // title would add another replied page.
        return MyPaiListFragment.newInstance(position == 0 ? MyPaiListFragment.TYPE_MINE : MyPaiListFragment.TYPE_REPLIED);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

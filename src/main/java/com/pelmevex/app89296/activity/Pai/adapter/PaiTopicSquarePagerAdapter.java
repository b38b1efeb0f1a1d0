/*
 * Gives a ViewPager one freshly built PaiTopicListFragment per title, and only the visible page is
 * resumed.
 */
package com.pelmevex.app89296.activity.Pai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.fragment.pai.PaiTopicListFragment;

/**
 * The pages of the topic square, one per title: the topic ranking, then the newest topics.
 */
public class PaiTopicSquarePagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public PaiTopicSquarePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to TYPE_RANK and every other position to TYPE_NEW, so a titles array
        // longer than two adds more newest-topic pages.
        return PaiTopicListFragment.newInstance(position == 0 ? PaiTopicListFragment.TYPE_RANK : PaiTopicListFragment.TYPE_NEW);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array rather than a fixed two.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

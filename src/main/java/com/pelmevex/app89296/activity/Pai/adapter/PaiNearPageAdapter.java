package com.pelmevex.app89296.activity.Pai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.fragment.pai.PaiNearListFragment;

/**
 * The pages of people nearby, one per title: the people near the user, then the posts made near them.
 */
public class PaiNearPageAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public PaiNearPageAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return PaiNearListFragment.newInstance(position == 0 ? PaiNearListFragment.TYPE_PEOPLE : PaiNearListFragment.TYPE_POSTS);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

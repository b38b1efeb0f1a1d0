package com.pelmevex.app89296.activity.Pai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.fragment.DefaultFragment;

/**
 * The pages of people nearby, one per title. No page list of this version holds nearby people or
 * nearby posts, so each page is the plain page that shows its title.
 */
public class PaiNearPageAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public PaiNearPageAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return DefaultFragment.newInstance(titles[position], "");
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

package com.pelmevex.app89296.activity.My.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.fragment.my.MyMeetFragment;

/**
 * The pages of "my likes", one per title: who liked me (list type 0), whom I liked (1) and
 * liked each other (2), each a list of my encounters.
 */
public class LikePagerAdapter extends FragmentPagerAdapter {
    private static final int[] TYPES = {0, 1, 2};
    private final String[] titles;

    public LikePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPES[position]);
        return MyMeetFragment.newInstance(bundle, null);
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

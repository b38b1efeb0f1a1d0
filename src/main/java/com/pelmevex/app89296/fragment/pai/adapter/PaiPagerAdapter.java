package com.pelmevex.app89296.fragment.pai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app89296.fragment.pai.PaiCustomFragment_Friend;
import com.pelmevex.app89296.fragment.pai.PaiCustomFragment_New;

import java.util.List;

/**
 * The pai home's two tabs: the latest posts (0) and the friends' posts (1).
 */
public class PaiPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private PaiCustomFragment_New newFragment = PaiCustomFragment_New.newInstance();
    private PaiCustomFragment_Friend friendFragment = new PaiCustomFragment_Friend();

    public PaiPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? newFragment : friendFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            newFragment = (PaiCustomFragment_New) item;
        } else {
            friendFragment = (PaiCustomFragment_Friend) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /** Whether the tab's list can still scroll towards its top (then the header stays collapsed). */
    public boolean canScrollVertically(int position) {
        View list = position == 0 ? newFragment.getScrollableView() : friendFragment.getScrollableView();
        return list != null && list.canScrollVertically(-1);
    }

    /** The bottom tab was tapped again while the header is collapsed: the tab's list starts over. */
    public void refreshByParent(int position) {
        if (position == 0) {
            newFragment.scrollToTopAndRefresh();
        } else {
            friendFragment.refreshFromTop();
        }
    }

    /** The title was double tapped while the header is collapsed: the tab's list starts over. */
    public void refreshByTap(int position) {
        refreshByParent(position);
    }
}

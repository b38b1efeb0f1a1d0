/*
 * Feeds a two-page guide pager: position 0 is the static image page and every other position is
 * the video page. Both fragments are created once in the constructor, and the same instances are
 * returned on every call.
 */
package com.pelmevex.app89296.activity.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GuideAdapter extends FragmentPagerAdapter {

    public GuideImageFragment imageFragment;
    public GuideSurfaceViewFragment surfaceViewFragment;

    public GuideAdapter(FragmentManager fm) {
        super(fm);
        imageFragment = new GuideImageFragment();
        surfaceViewFragment = new GuideSurfaceViewFragment();
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return imageFragment;
        } else {
            return surfaceViewFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }


}

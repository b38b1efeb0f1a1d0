/*
 * Builds a three-page pager with a tab strip above it: recommended friends, users active in the
 * last 24 hours, and active users. The pages are child fragments that an inline
 * FragmentPagerAdapter creates when they are needed. The titles array fixes both the page count
 * and each tab's label. A back button is shown only when the arguments carry isFromActivity set to
 * true.
 */
package com.pelmevex.app89296.fragment.pai;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * Making friends: the recommended friends, the users active in the last 24 hours and the active users, one
 * tab each; as a main tab (make_friend) or on PaiFriendActivity (isFromActivity, with a back button).
 */
public class PaiFriendFragment extends BaseHomeFragment {
    /**
     * Its length, 3, drives getCount, the offscreen limit and the tab labels. A title added
     * without a matching getItem case falls to the default page.
     */
    private static final String[] titles = {"推荐", "24小时活跃", "活跃"};

    public ViewPager viewPager;

    public static PaiFriendFragment newInstance(Bundle bundle) {
        PaiFriendFragment fragment = new PaiFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paitopicsquare;
    }

    @Override
    public void init() {
        // Missing arguments count as false, so the back button stays hidden.
        boolean fromActivity = getArguments() != null && getArguments().getBoolean("isFromActivity", false);
        View back = rootView.findViewById(R.id.rl_finish);
        back.setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        viewPager = rootView.findViewById(R.id.viewpager);
        // A limit of 3 keeps the other two pages alive beside the visible one, so switching tabs
        // doesn't rebuild or reload them.
        viewPager.setOffscreenPageLimit(titles.length);
        // The child manager ties the pages to this fragment. With BEHAVIOR_SET_USER_VISIBLE_HINT
        // each page is told through setUserVisibleHint when it becomes the current one.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new PaiFriendRecommendFragment();
                    case 1:
                        return new Pai24hActiveFragment();
                    // Position 2, and any higher position, ends here.
                    default:
                        return PaiActiveFragment.newInstance(0);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void bindModule(Module module) {
    }

    @Override
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }
}

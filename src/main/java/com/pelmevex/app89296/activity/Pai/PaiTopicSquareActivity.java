/*
 * Shows a screen with two swipeable tabs of topic lists and a close button. initView inflates the
 * layout, binds the views through ButterKnife, enables slide-to-go-back, and then wires a
 * ViewPager to a tab strip using the fixed title array. initData does nothing. Pressing the close
 * control or the system back button both finish the activity.
 */
package com.pelmevex.app89296.activity.Pai;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.adapter.PaiTopicSquarePagerAdapter;
import com.qianfanyun.base.base.BaseActivity;

public class PaiTopicSquareActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * The array length sets how many pages and tabs there are, because the same array is handed to
     * the pager adapter; adding a title here also means the adapter must supply a page for it.
     */
    private static final String[] titles = new String[]{"话题排行榜", "最新话题"};
    private PaiTopicSquarePagerAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_paitopicsquare);
        ButterKnife.bind(this);
        super.setSlidrCanBack();
        setupTabs();
        setClickListeners();

    }

    @Override
    protected void initData() {

    }

    private void setupTabs() {
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        viewpager.setOffscreenPageLimit(2);
        adapter = new PaiTopicSquarePagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // Unselected tab labels are gray and the selected one is black.
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Links the tabs to the pager in both directions, so tapping a tab changes the page and
        // swiping updates the selected tab. The labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    private void setClickListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

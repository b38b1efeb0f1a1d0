/*
 * Hosts a two-tab pager screen and lets only logged-in users reach it. init binds views, then
 * either sends a logged-out user to LoginActivity and finishes, or puts the configured name into
 * the first tab title and builds the pager. The tab layout follows the ViewPager. The close button
 * and the back key both just finish.
 */
package com.pelmevex.app89296.activity.My.mypai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.adapter.MyPaiPagerAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import account.UserManager;

public class MyPaiActivity extends BaseActivity {
    /**
     * Static and shared across instances; init overwrites index 0 with the configured name each
     * time, before the adapter receives the array.
     */
    public static String[] tabTitles = {"我的", "我回复的"};
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tabLayout)
    QFSlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public MyPaiPagerAdapter pagerAdapter;

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_my_pai);
        ButterKnife.bind(this);
        setSlideBack();
        // The check runs after binding and before initView, and the return keeps init from
        // building the pager after finish.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        tabTitles[0] = ConfigHelper.getPaiName(mContext);
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        pagerAdapter = new MyPaiPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 is more than the two tabs need, so both pages are kept alive when switching
        // tabs.
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(viewpager);

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUniversalTitle(tvTitle);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

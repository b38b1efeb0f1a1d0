/*
 * Shows a three-tab screen of like lists. A LikePagerAdapter built from the titles array feeds a
 * PaiViewPager, and the TabLayout is set up from that pager. Views are found by id after
 * ButterKnife binds, and the unbinder is released in onDestroy.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.adapter.LikePagerAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.wedgit.PaiViewPager;

public class MyLikeActiivty extends BaseActivity {

  private TabLayout tabLayout;
  private PaiViewPager viewPager;
  private Toolbar toolbar;
  private ImageView finishButton;
  private LikePagerAdapter pagerAdapter;
  private Unbinder unbinder;

  private final String[] titles = { "喜欢我的", "我喜欢的", "相互喜欢" };
  private int currentPage = 0;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_like);
    unbinder = ButterKnife.bind(this);

    tabLayout = findViewById(R.id.tabLayout);
    viewPager = findViewById(R.id.viewpager);
    toolbar = findViewById(R.id.tool_bar);
    finishButton = findViewById(R.id.iv_finish);

    toolbar.setContentInsetsAbsolute(0, 0);
    setSlidrCanBack();

    // A limit of 3 keeps up to three pages on each side of the current one alive. That covers all
    // three tabs, so no tab is recreated when the user switches.
    viewPager.setOffscreenPageLimit(3);
    pagerAdapter = new LikePagerAdapter(getSupportFragmentManager(), titles);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Records the selected tab index, which runs from 0 to 2 for the three titles.
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    finishButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onBackPressed() {
    // Back closes the activity directly through finish.
    finish();
  }
}

/*
 * Shows two tabs of red packet fragments in a pager, with an optional tip banner whose button
 * opens a URL in a web view screen. naveToActivity starts it with a "url" extra. init sets the
 * layout, binds the views and calls initView. initView links the pager to the adapter and tab
 * strip, picks the start tab from an int "type" extra, and shows the banner only when the url is
 * not empty. The inner adapter builds each fragment on first request and then reuses it.
 */
package com.pelmevex.app89296.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.packet.RedPacketActivitiesFragment;
import com.pelmevex.app89296.fragment.packet.RedPacketShareFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtil;

import listener.NoDoubleClickListener;

public class RedPacketListActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView tvTitle;
  @BindView(R.id.tabLayout)
  PagerSlidingTabStrip tabLayout;
  @BindView(R.id.vp_content)
  ViewPager vpContent;
  @BindView(R.id.rl_tip)
  RelativeLayout rl_tip;
  @BindView(R.id.tv_button)
  RTextView tv_button;
  public PagerAdapter2 adapter;

  @Override
  public void init(Bundle savedInstanceState) {
    setContentView(R.layout.activity_red_packet_list);
    // Must follow setContentView, because the bound views are looked up in the window's content.
    ButterKnife.bind(this);
    setSlideBack();
    initView();
  }

  @Override
  public void setAppTheme() {

  }

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Only "url" is put, never "type", so an activity opened this way starts on the first tab.
   */
  public static void naveToActivity(Context context, String url) {
    Intent intent = new Intent(context, RedPacketListActivity.class);
    intent.putExtra("url",url);
    context.startActivity(intent);
  }

  private void initView() {
    setBaseBackToolbar(toolbar, mContext.getResources().getString(R.string.red_packet_list));
    // Any non-zero "type" selects the second tab: type 2 still goes to index 1, and a missing
    // extra gives 0 and the first tab.
    int currentItem = getIntent() != null ? getIntent().getIntExtra("type", 0) : 0;
    adapter = new PagerAdapter2(getSupportFragmentManager());
    vpContent.setAdapter(adapter);
    // With only two pages a limit of 2 keeps both pages alive when the user swipes between them.
    vpContent.setOffscreenPageLimit(2);
    tabLayout.setViewPager(vpContent);
    if (currentItem != 0){
      vpContent.setCurrentItem(1);
    }
    setUniversalTitle(tvTitle);
    final String url = getIntent().getStringExtra("url");
    // When StringUtil reports the url empty the banner stays hidden and its button gets no
    // listener.
    if (StringUtil.isEmpty(url)) {
      rl_tip.setVisibility(View.GONE);
    } else {
      rl_tip.setVisibility(View.VISIBLE);
      tv_button.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
          Bundle bundle = new Bundle();
          bundle.putString("url", url);
          // The top activity, not this one, is both the Intent's context and the starter of the
          // web view screen.
          Intent intent = new Intent(ActivityUtils.getTopActivity(), SystemWebviewActivity.class);
          intent.putExtras(bundle);
          ActivityUtils.getTopActivity().startActivity(intent);
        }
      });
    }
  }

  public class PagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * The length of this array sets getCount to 2, so positions are 0 and 1 and getPageTitle
     * indexes them directly.
     */
    public String[] titles = {"活动红包", "现金红包"};
    /**
     * Cached so getItem returns the same instance on every call for a position.
     */
    public RedPacketActivitiesFragment activitiesFragment;
    public RedPacketShareFragment shareFragment;


    public PagerAdapter2(FragmentManager fm) {
      super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // After the base class handles the page, the fragment is also removed in a separate commit
      // through its own manager.
      super.destroyItem(container, position, object);
      Fragment fragment = (Fragment) object;
      FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
      ft.remove(fragment);
      ft.commit();
    }

    @Override
    public Fragment getItem(int position) {
      // Only position 1 maps to the share fragment; every other position, including 0, goes to the
      // activities fragment.
      switch (position) {
        case 1:
          if (shareFragment == null) {
            shareFragment = RedPacketShareFragment.newInstance();
          }
          return shareFragment;
        default:
          if (activitiesFragment == null) {
            activitiesFragment = RedPacketActivitiesFragment.newInstance();
          }
          return activitiesFragment;
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
      // Any exception from restoring saved pager state is printed and swallowed, so it does not
      // stop the activity from starting.
      try {
        super.restoreState(state, loader);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}

/*
 * Connects seventeen views of an inflated layout to the fields of a ForumPlateFragment and later
 * detaches them. The constructor looks up each view by id in the source view and casts it to its
 * field's type. unbind clears the back-reference first and then sets every field to null, so the
 * fragment no longer holds its views. The calls must come in that order, each once, because a
 * second unbind throws.
 */
package com.pelmevex.app89296.fragment.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.AlphaMaskLayout;
import com.pelmevex.app89296.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app89296.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app89296.wedgit.QFSwipeRefreshLayout;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;

/**
 * Binds the @BindView fields of ForumPlateFragment from fragment_forum_plate; ButterKnife finds it
 * by name when the fragment's view is created.
 */
public class ForumPlateFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  public ForumPlateFragment target;

  @UiThread
  public ForumPlateFragment_ViewBinding(ForumPlateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or the view is not
    // of the given class; the quoted field name goes into that error message.
    target.aml_layout = Utils.findRequiredViewAsType(source, R.id.aml_layout, "field 'aml_layout'", AlphaMaskLayout.class);
    target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
    target.iv_forward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'iv_forward'", ImageView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", QFSwipeRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // Field and id names differ here and below: flAd reads fl_ad, barLayout reads appBar and
    // imvSearch reads imv_search, so renaming either side means changing the id and the quoted
    // string to match.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoHScrollFixedViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'barLayout'", AppBarLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", DoubleTapRelativeLayout.class);
    target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    target.imv_filter = Utils.findRequiredViewAsType(source, R.id.imv_filter, "field 'imv_filter'", ImageView.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", LinearLayout.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPlateFragment target = this.target;
    // A second unbind finds target already null and fails with an exception instead of clearing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each field is nulled so the fragment object, which may outlive its view, stops referencing
    // the old views.
    target.aml_layout = null;
    target.mainTabBar = null;
    target.toolbar = null;
    target.rl_finish = null;
    target.tv_forum_name = null;
    target.iv_forward = null;
    target.srf_refresh = null;
    target.rv_content = null;
    target.flAd = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.rl_toolbar = null;
    target.iv_publish = null;
    target.imv_filter = null;
    target.icon_share = null;
    target.imvSearch = null;
  }
}

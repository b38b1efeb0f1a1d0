/*
 * Connects the view fields of a PaiFragment to the views with matching ids inside a source view,
 * and later clears them. The constructor fills all of its fields in one pass, so the layout behind
 * source must hold each listed id with a view of the stated class. unbind then detaches the target
 * and sets the same fields back to null. A binding is used only once: after unbind the target is
 * gone and a second unbind throws, so each new view hierarchy needs a new instance.
 */
package com.pelmevex.app89296.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.CyclePaiViewPager;
import com.pelmevex.app89296.wedgit.DoubleTapTextView;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app89296.wedgit.PaiViewPager;

import ru.noties.scrollable.ScrollableLayout;

/**
 * Binds the pai home's header, shortcut blocks, rows, tabs and pager from the source view. unbind nulls them.
 */
public class PaiFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it; null here means the
   * bindings are already released.
   */
  public PaiFragment target;

  /**
   * Runs on the UI thread, as the annotation asks, because it reads views from source and writes
   * them into the fragment's fields.
   */
  @UiThread
  public PaiFragment_ViewBinding(PaiFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife's
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message, so the broken binding can be found.
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.tvUploadSize = Utils.findRequiredViewAsType(source, R.id.tv_upload_size, "field 'tvUploadSize'", TextView.class);
    target.sdv_icon_pai = Utils.findRequiredViewAsType(source, R.id.sdv_icon_pai, "field 'sdv_icon_pai'", SimpleDraweeView.class);
    target.imv_pai = Utils.findRequiredViewAsType(source, R.id.imv_pai, "field 'imv_pai'", SimpleDraweeView.class);
    target.tvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'tvPai'", DoubleTapTextView.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'llHeader'", LinearLayout.class);
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycle_view_pager, "field 'cycleViewPager'", CyclePaiViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_pai_ad, "field 'rlAd'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PaiViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.block, "field 'llBlock'", LinearLayout.class);
    target.rlBlockFriend = Utils.findRequiredViewAsType(source, R.id.rl_block_friend, "field 'rlBlockFriend'", RelativeLayout.class);
    target.rl_block_meet = Utils.findRequiredViewAsType(source, R.id.rl_block_meet, "field 'rl_block_meet'", RelativeLayout.class);
    target.rlBlockTopic = Utils.findRequiredViewAsType(source, R.id.rl_block_topic, "field 'rlBlockTopic'", RelativeLayout.class);
    target.rlBlockNearby = Utils.findRequiredViewAsType(source, R.id.rl_block_nearby, "field 'rlBlockNearby'", RelativeLayout.class);
    target.rlBlockTalent = Utils.findRequiredViewAsType(source, R.id.rl_block_talent, "field 'rlBlockTalent'", RelativeLayout.class);
    target.llRecommendTopic = Utils.findRequiredViewAsType(source, R.id.ll_recommend_topic, "field 'llRecommendTopic'", LinearLayout.class);
    target.llRecommendHot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_hot, "field 'llRecommendHot'", LinearLayout.class);
    // tabHold, like the three dividers below, is bound through findRequiredView without a class,
    // so any kind of view with that id is accepted.
    target.tabHold = Utils.findRequiredView(source, R.id.tab_hold, "field 'tabHold'");
    target.imvRedPoint = Utils.findRequiredViewAsType(source, R.id.imv_red_point, "field 'imvRedPoint'", ImageView.class);
    target.paifragment_tool_bar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'paifragment_tool_bar'", Toolbar.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rlDayHotTop = Utils.findRequiredViewAsType(source, R.id.rl_day_hot_top, "field 'rlDayHotTop'", RelativeLayout.class);
    target.rlRecommendTopicTop = Utils.findRequiredViewAsType(source, R.id.rl_recommend_topic_top, "field 'rlRecommendTopicTop'", RelativeLayout.class);
    target.dividerBlock = Utils.findRequiredView(source, R.id.divider_block, "field 'dividerBlock'");
    target.dividerRecommend = Utils.findRequiredView(source, R.id.divider_recommend, "field 'dividerRecommend'");
    target.dividerTab = Utils.findRequiredView(source, R.id.divider_tab, "field 'dividerTab'");
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one, or the fragment's
   * fields would keep references to the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the field can be cleared before the views are
    // released. A second call then fails at once instead of running again.
    PaiFragment target = this.target;
    // Calling unbind twice, or on a binding whose target is already null, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were bound, so the fragment holds no views
    // afterwards. Fragment code that touches these fields after unbind sees null.
    target.rlUpload = null;
    target.tvUploadSize = null;
    target.sdv_icon_pai = null;
    target.imv_pai = null;
    target.tvPai = null;
    target.llHeaderContainer = null;
    target.llHeader = null;
    target.cycleViewPager = null;
    target.indicator = null;
    target.rlAd = null;
    target.swipeRefreshLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.slRoot = null;
    target.llBlock = null;
    target.rlBlockFriend = null;
    target.rl_block_meet = null;
    target.rlBlockTopic = null;
    target.rlBlockNearby = null;
    target.rlBlockTalent = null;
    target.llRecommendTopic = null;
    target.llRecommendHot = null;
    target.tabHold = null;
    target.imvRedPoint = null;
    target.paifragment_tool_bar = null;
    target.rvTopic = null;
    target.rvHot = null;
    target.rlDayHotTop = null;
    target.rlRecommendTopicTop = null;
    target.dividerBlock = null;
    target.dividerRecommend = null;
    target.dividerTab = null;
  }
}

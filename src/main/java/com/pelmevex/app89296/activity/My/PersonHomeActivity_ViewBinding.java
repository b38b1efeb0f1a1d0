/*
 * Wires PersonHomeActivity to its layout. The constructor looks up each view by id and assigns it
 * to the activity's matching field. Six clickable views get a debouncing listener that forwards to
 * the activity's onClick, and those views are also kept in this object's own fields. unbind clears
 * the activity's fields and removes those listeners, and it can run only once per binding. Every
 * lookup is required, so the layout must contain each id with the expected view type.
 */
package com.pelmevex.app89296.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

/**
 * Binds the @BindView fields of PersonHomeActivity from activity_company; ButterKnife finds it by
 * name. rl_finish, rl_share, bt_care_top and the three company icons go to onClick.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public PersonHomeActivity target;
    /**
     * rl_finish has no activity field, so this reference is the only way unbind can reach it to
     * clear its listener.
     */
    public View view_rl_finish;
    /**
     * The six view_* fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    public View view_rl_share;
    public View view_bt_care_top;
    public View view_iv_active_company;
    public View view_iv_gift_company;
    public View view_iv_sayhi_company;

    @UiThread
    public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the found view can be both cast into a field and kept
        // for unbind.
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
        target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
        // The description string names both the field and the onClick method, so a missing
        // bt_care_top reports both uses in its error.
        view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
        target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
        this.view_bt_care_top = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap on follow calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded, so the activity's onClick tells the buttons apart
                // by id.
                target.onClick(p0);
            }
        });
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
        // The active, say-hi and gift icons below are bound the same way as the follow button:
        // cast into an RImageView field and forwarded to onClick.
        view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
        target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
        this.view_iv_active_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
        target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
        this.view_iv_sayhi_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
        this.view_iv_gift_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        // rl_share is both a field and a click target, so the activity can change it while clicks
        // still reach onClick.
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        this.view_rl_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        // Bound for its click only; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        this.view_rl_finish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonHomeActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the old view tree be collected once the activity
        // is gone.
        target.mViewPager = null;
        target.mPagerSlidingTabStrip = null;
        target.ivTopAvatar = null;
        target.btTopFollow = null;
        target.ll_blacklist = null;
        target.iv_black_msg = null;
        target.tv_black_msg = null;
        target.tv_title_username = null;
        target.tv_title_bakname = null;
        target.activeView = null;
        target.ivActive = null;
        target.ivSayhi = null;
        target.ivGift = null;
        target.divider_bottom = null;
        target.flShopContainer = null;
        target.rl_share = null;
        target.rv_header = null;
        target.cl_root = null;
        target.rl_title = null;
        target.topSpace = null;
        target.scrollableLayout = null;
        target.icon_arrow_left = null;
        target.icon_more = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // activity through their callbacks.
        this.view_rl_finish.setOnClickListener(null);
        this.view_rl_finish = null;
        this.view_rl_share.setOnClickListener(null);
        this.view_rl_share = null;
        this.view_bt_care_top.setOnClickListener(null);
        this.view_bt_care_top = null;
        this.view_iv_active_company.setOnClickListener(null);
        this.view_iv_active_company = null;
        this.view_iv_gift_company.setOnClickListener(null);
        this.view_iv_gift_company = null;
        this.view_iv_sayhi_company.setOnClickListener(null);
        this.view_iv_sayhi_company = null;
    }
}

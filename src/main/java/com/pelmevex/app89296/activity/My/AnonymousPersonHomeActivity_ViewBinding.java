/*
 * Connects an AnonymousPersonHomeActivity to its views. The constructor looks up each view by id
 * in a source view and stores it in the matching activity field. It also gives two views click
 * handlers that call the activity's onClick. unbind reverses this by clearing those fields and
 * removing both handlers, and it can run only once per binding.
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

import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

/**
 * Binds the @BindView fields of AnonymousPersonHomeActivity from activity_anonymous_person;
 * rl_finish and rl_share go to onClick.
 */
public class AnonymousPersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses that null to detect a second call.
     */
    public AnonymousPersonHomeActivity target;
    public View view_rl_finish;
    public View view_rl_share;

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(AnonymousPersonHomeActivity target) {
        // Uses the window's decor view as the source, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(final AnonymousPersonHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        // Field names and ids differ here: ll_sayhi comes from view_active_company, and later
        // topSpace comes from space_company.
        target.ll_sayhi = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'll_sayhi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        // The view is kept so unbind can remove its listener.
        this.view_rl_share = view;
        // Butter Knife's debouncing listener passes a tap to onClick and ignores further taps
        // until a reset posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        // rl_finish has a click handler but no field, so the view is kept only in view_rl_finish.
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
        AnonymousPersonHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        // Nulling each bound field leaves the activity holding no views from this layout after
        // unbind.
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.tv_title_bakname = null;
        target.tv_title_username = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.scrollableLayout = null;
        target.rl_title = null;
        target.rv_header = null;
        target.ll_sayhi = null;
        target.rl_share = null;
        target.cl_root = null;
        target.divider_bottom = null;
        target.flShopContainer = null;
        target.topSpace = null;
        target.tv_black_msg = null;
        target.iv_black_msg = null;
        target.ll_blacklist = null;

        // Removing the listeners drops the references to the activity that the anonymous handlers
        // hold.
        this.view_rl_finish.setOnClickListener(null);
        this.view_rl_finish = null;
        this.view_rl_share.setOnClickListener(null);
        this.view_rl_share = null;
    }
}

/*
 * Fills the activity's view fields from a root view and clears them again. The constructor looks
 * up each id in source and assigns the view, cast to the field's type, to the matching field of
 * target; unbind sets those fields back to null and drops target. ButterKnife.bind(this) in the
 * activity's init reaches this class, so the fields are set before setupTabs runs.
 */
package com.pelmevex.app89296.activity.Forum;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.AlphaMaskLayout;
import com.pelmevex.app89296.wedgit.DoubleTapRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ForumListActivity_ViewBinding implements Unbinder {
    private ForumListActivity target;

    public ForumListActivity_ViewBinding(ForumListActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when source lacks the id or the view has another type; the
        // quoted text names the field in that error. Each lookup is independent, so the order does
        // not matter.
        target.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);

        target.imv_filter = Utils.findRequiredViewAsType(source, R.id.imv_filter, "field 'imv_filter'", ImageView.class);
        target.imv_collect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imv_collect'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", DoubleTapRelativeLayout.class);
        target.ll_head_forum = Utils.findRequiredViewAsType(source, R.id.ll_head_forum, "field 'll_head_forum'", LinearLayout.class);
        target.sdv_forum_icon = Utils.findRequiredViewAsType(source, R.id.sdv_forum_icon, "field 'sdv_forum_icon'", SimpleDraweeView.class);
        target.tv_forum_head_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_head_name, "field 'tv_forum_head_name'", TextView.class);
        target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
        target.btn_collect_plat = Utils.findRequiredViewAsType(source, R.id.btn_collect_plat, "field 'btn_collect_plat'", ImageButton.class);
        target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
        target.aml_layout = Utils.findRequiredViewAsType(source, R.id.aml_layout, "field 'aml_layout'", AlphaMaskLayout.class);
        target.iv_forward = Utils.findRequiredViewAsType(source,R.id.iv_forward,"field 'iv_forward'",ImageView.class);
    }

    /**
     * Works only once: a second call finds target null and throws IllegalStateException.
     * Afterwards the activity's view fields are null, which is what the publish-button null checks
     * in the activity test for.
     */
    @Override
    public void unbind() {
        ForumListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        target.tv_forum_name = null;
        target.toolbar = null;
        target.rl_finish = null;

        target.imv_filter = null;
        target.imv_collect = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rl_toolbar = null;
        target.ll_head_forum = null;
        target.sdv_forum_icon = null;
        target.tv_forum_head_name = null;
        target.tv_follow_num = null;
        target.btn_collect_plat = null;
        target.iv_publish = null;
        target.aml_layout = null;
        target.iv_forward = null;
    }
}

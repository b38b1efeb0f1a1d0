/*
 * Connects a ViewVideoActivity to ten of its views. The constructor fills each field from the
 * source view using a resource id, a field label and an expected class, and unbind drops the
 * activity reference and nulls those same fields. Construction comes first, and unbind may run
 * only once.
 */
package com.pelmevex.app89296.activity.video;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.FixedViewPager;

public class ViewVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards means the bindings are cleared.
   */
  private ViewVideoActivity target;

  public ViewVideoActivity_ViewBinding(ViewVideoActivity target, View source) {
    this.target = target;

    // Each call gets the source view, an id, a label naming the field, and the field's class.
    target.rlFinish = Utils.a(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvPosition = Utils.a(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.btnCommit = Utils.a(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.a(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.tvEdit = Utils.a(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlBottom = Utils.a(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvReasonTitle = Utils.a(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.tvReasonDetail = Utils.a(source, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
    target.tvEditRight = Utils.a(source, R.id.tv_edit_right, "field 'tvEditRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewVideoActivity target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.rlFinish = null;
    target.tvPosition = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tvEdit = null;
    target.rlBottom = null;
    target.tvReasonTitle = null;
    target.tvReasonDetail = null;
    target.tvEditRight = null;
  }
}

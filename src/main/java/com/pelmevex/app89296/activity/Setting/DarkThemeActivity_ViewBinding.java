/*
 * Binds and releases the view fields of DarkThemeActivity. The two-argument constructor looks up
 * each view by id inside a source view and assigns it to the matching field, and unbind clears
 * those fields so the activity no longer holds the views. The one-argument constructor uses the
 * activity window's decor view as the source, so it works only after the layout has been set.
 */
package com.pelmevex.app89296.activity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.ToggleButton;

public class DarkThemeActivity_ViewBinding implements Unbinder {
  public DarkThemeActivity target;

  @UiThread
  public DarkThemeActivity_ViewBinding(DarkThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarkThemeActivity_ViewBinding(DarkThemeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tlbFollowSystem = Utils.findRequiredViewAsType(source, R.id.tlb_follow_system, "field 'tlbFollowSystem'", ToggleButton.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.tvWhite = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tvWhite'", TextView.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkThemeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlFinish = null;
    target.btnSure = null;
    target.tlbFollowSystem = null;
    target.llChoose = null;
    target.tvWhite = null;
    target.tvNight = null;
  }
}

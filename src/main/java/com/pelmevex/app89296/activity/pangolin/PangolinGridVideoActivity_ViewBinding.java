/*
 * Fills PangolinGridVideoActivity's three toolbar-area view fields by id lookups in a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view, so the
 * activity must already have set its content view.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PangolinGridVideoActivity_ViewBinding implements Unbinder {
  public PangolinGridVideoActivity target;

  @UiThread
  public PangolinGridVideoActivity_ViewBinding(PangolinGridVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PangolinGridVideoActivity_ViewBinding(PangolinGridVideoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup throw, and the quoted field name appears
    // in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_grid_video, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.finish_grid_video, "field 'rl_finish'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_grid_video, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PangolinGridVideoActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_finish = null;
    target.titleTv = null;
  }
}

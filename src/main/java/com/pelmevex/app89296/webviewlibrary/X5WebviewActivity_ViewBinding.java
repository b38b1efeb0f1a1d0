/*
 * Looks up seven views of the activity's layout and stores them in the activity's fields, then
 * clears those fields again in unbind. The one-argument constructor searches the whole window; the
 * two-argument one searches any given root view. Each lookup fails with a message naming the field
 * if the id is absent or its view has another type. unbind may run only once for each binding.
 */
package com.pelmevex.app89296.webviewlibrary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

/**
 * Binds the title bar and progress views of activity_x5webview onto X5WebviewActivity.
 */
public class X5WebviewActivity_ViewBinding implements Unbinder {
  public X5WebviewActivity target;

  @UiThread
  public X5WebviewActivity_ViewBinding(X5WebviewActivity target) {
    // The decor view holds the content view, so this works only after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebviewActivity_ViewBinding(X5WebviewActivity target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageButton.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rel_top_refresh = Utils.findRequiredViewAsType(source, R.id.rel_top_refresh, "field 'rel_top_refresh'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // The id is named like an icon but is cast to RelativeLayout, so the layout must declare that
    // type.
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.rel_root = null;
    target.tv_title = null;
    target.imv_close = null;
    target.rl_finish = null;
    target.rel_top_refresh = null;
    target.progressbar = null;
    target.icon_share = null;
  }
}

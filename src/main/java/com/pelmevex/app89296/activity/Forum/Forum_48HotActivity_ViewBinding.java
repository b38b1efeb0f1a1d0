/*
 * Assigns the five view fields that Forum_48HotActivity uses from the given root view by id, and
 * nulls them again in unbind. A second unbind throws IllegalStateException because the stored
 * target is cleared on the first call.
 */
package com.pelmevex.app89296.activity.Forum;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class Forum_48HotActivity_ViewBinding implements Unbinder {
  private Forum_48HotActivity target;

  /**
   * Any id missing under source, or bound to a view of another type, throws an exception naming
   * the field, so the activity never runs with a partial set of views.
   */
  public Forum_48HotActivity_ViewBinding(Forum_48HotActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.imv_publish = Utils.findRequiredViewAsType(source, R.id.imv_publish, "field 'imv_publish'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The activity is read into a local and the field is cleared first, so only the first unbind
    // can proceed.
    Forum_48HotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.imv_publish = null;
    target.toolbar = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}

/*
 * Wires the activity's view fields and click handling to a root view: the constructor looks up
 * each required view by id, casts it, stores it on the target, and routes clicks on the finish and
 * clean views to target.onClick through a debouncing listener. unbind undoes this once, nulling
 * the fields and listeners, and throws if it is called again.
 */
package com.pelmevex.app89296.activity.Chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  private View finishView;
  private View cleanView;

  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View view) {
    this.target = target;

    View finishRootView;
    View cleanRootView;
    // The description string goes into the error raised when the id is not found, so a required
    // view missing from the layout fails here, at bind time.
    finishRootView = Utils.findRequiredView(view, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(finishRootView, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // Kept so unbind can remove this listener after the target's fields have been cleared.
    finishView = finishRootView;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // on finish or clean reaches onClick only once.
    finishRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    cleanRootView = Utils.findRequiredView(view, R.id.rl_clean, "field 'rl_clean' and method 'onClick'");
    target.rl_clean = Utils.castView(cleanRootView, R.id.rl_clean, "field 'rl_clean'", RelativeLayout.class);
    cleanView = cleanRootView;
    cleanRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.rl_clean = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.toolbar = null;

    finishView.setOnClickListener(null);
    finishView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}

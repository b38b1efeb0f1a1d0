/*
 * Connects MyPrivateMsgHistoryActivity's five view fields to the views in its layout by id, as
 * ButterKnife.bind does for that activity, and clears them again in unbind. The close button,
 * list, title, refresh layout and chat button are therefore set before initViews uses them.
 */
package com.pelmevex.app89296.activity.My.privateMessage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class MyPrivateMsgHistoryActivity_ViewBinding implements Unbinder {
  private MyPrivateMsgHistoryActivity target;

  @UiThread
  public MyPrivateMsgHistoryActivity_ViewBinding(MyPrivateMsgHistoryActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error raised when the required view is missing.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_history_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.msg_history_title = Utils.findRequiredViewAsType(source, R.id.msg_history_title, "field 'msg_history_title'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.msg_history_swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.msg_history_btn_tochat = Utils.findRequiredViewAsType(source, R.id.msg_history_btn_tochat, "field 'msg_history_btn_tochat'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateMsgHistoryActivity target = this.target;
    // Guards against a second unbind: target is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.rl_finish = null;
    target.recyclerView = null;
    target.msg_history_title = null;
    target.swiperefreshlayout = null;
    target.msg_history_btn_tochat = null;
  }
}

/*
 * Attaches RedPacketShareFragment's two view fields to the views with matching ids inside the
 * given root view, and clears them on unbind. Each lookup must find a view of the stated type, or
 * the binding fails there.
 */
package com.pelmevex.app89296.fragment.packet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class RedPacketShareFragment_ViewBinding implements Unbinder {
  public RedPacketShareFragment target;

  @UiThread
  public RedPacketShareFragment_ViewBinding(RedPacketShareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketShareFragment target = this.target;
    // target is nulled on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

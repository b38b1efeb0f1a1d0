/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id from the inflated view, failing
 * if either is missing or of the wrong type. unbind nulls both and releases the fragment.
 */
package com.pelmevex.app89296.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PaiFriendRecommendFragment_ViewBinding implements Unbinder {
  public PaiFriendRecommendFragment target;

  @UiThread
  public PaiFriendRecommendFragment_ViewBinding(PaiFriendRecommendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiFriendRecommendFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the binding release the fragment.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Assigns the fragment's swipe-refresh layout and recycler view by finding their ids in the given
 * root view, failing if either is missing or of the wrong type, and clears both on unbind.
 */
package com.pelmevex.app89296.activity.Forum;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class ForumListLatestReplyFragment_ViewBinding implements Unbinder {
  private ForumListLatestReplyFragment target;

  public ForumListLatestReplyFragment_ViewBinding(ForumListLatestReplyFragment target, View source) {
    this.target = target;

    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumListLatestReplyFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}

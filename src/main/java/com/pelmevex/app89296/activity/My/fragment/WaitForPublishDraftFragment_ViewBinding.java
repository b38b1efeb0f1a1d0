/*
 * Connects the fragment's pullRecyclerView field to the view with id pull_recyclerView under the
 * given root view. unbind clears that field and the binding's own reference to the fragment.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

/**
 * @package:com.pelmevex.app89296.activity.My.fragment
 */
public class WaitForPublishDraftFragment_ViewBinding implements Unbinder {

    public WaitForPublishDraftFragment target;

    @UiThread
    public WaitForPublishDraftFragment_ViewBinding(WaitForPublishDraftFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a PullRefreshRecycleView, so the layout must
        // contain it.
        target.pullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recyclerView, "field 'pullRecyclerView'", PullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitForPublishDraftFragment target = this.target;
        // A second unbind fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRecyclerView = null;
    }
}

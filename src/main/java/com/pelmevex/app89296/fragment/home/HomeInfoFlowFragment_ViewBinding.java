/*
 * Binds HomeInfoFlowFragment's swipe-refresh layout and list from its root view by id, failing if
 * a view is missing or of the wrong type. unbind clears both fields and can run only once per
 * binding.
 */
package com.pelmevex.app89296.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class HomeInfoFlowFragment_ViewBinding implements Unbinder {
    public HomeInfoFlowFragment target;

    @UiThread
    public HomeInfoFlowFragment_ViewBinding(HomeInfoFlowFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoFlowFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}

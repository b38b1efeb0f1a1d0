/*
 * Binds HomeMainFragment's refresh layout, looked up as a SmartRefreshLayout under the lowercase
 * id swiperefreshlayout, and its home list. It fails if either view is missing or of the wrong
 * type. unbind nulls both fields and is allowed only once.
 */
package com.pelmevex.app89296.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
    public HomeMainFragment target;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.home_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'home_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment target = this.target;
        // target is cleared before the fields, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.home_recyclerview = null;
    }
}

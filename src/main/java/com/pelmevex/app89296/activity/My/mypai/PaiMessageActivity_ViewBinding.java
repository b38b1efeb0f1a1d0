/*
 * Binds PaiMessageActivity's clear button, recycler view, swipe refresh layout and close button by
 * looking up their ids in the given root view; findRequiredViewAsType fails at bind time if a view
 * is missing or of the wrong type. unbind sets the same four fields back to null so the activity
 * no longer references the views.
 */
package com.pelmevex.app89296.activity.My.mypai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PaiMessageActivity_ViewBinding implements Unbinder {
    private PaiMessageActivity target;

    public PaiMessageActivity_ViewBinding(PaiMessageActivity target, View source) {
        this.target = target;

        target.rl_clear_msg = Utils.findRequiredViewAsType(source, R.id.rl_clear_msg, "field 'rl_clear_msg'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PaiMessageActivity target = this.target;
        // A null target means unbind already ran, so a second call throws an IllegalStateException
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.rl_clear_msg = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.rl_finish = null;
    }
}

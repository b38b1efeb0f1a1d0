/*
 * Finds PaiNewTopicActivity's four view fields by id under a root view and assigns them, and
 * unbind clears them again. The one-argument constructor uses the window's decor view as the root.
 * Each lookup requires a view with that id and type to exist. unbind nulls the fields and its own
 * activity reference, so a second call throws IllegalStateException.
 */
package com.pelmevex.app89296.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;

import butterknife.internal.Utils;

public class PaiNewTopicActivity_ViewBinding implements Unbinder {
    public PaiNewTopicActivity activity;

    @UiThread
    public PaiNewTopicActivity_ViewBinding(PaiNewTopicActivity activity) {
        // The decor view covers the whole content layout, so this works only after setContentView
        // has inflated it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PaiNewTopicActivity_ViewBinding(PaiNewTopicActivity activity, View view) {
        this.activity = activity;
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
        activity.pai_newtopic_imb_back = Utils.findRequiredViewAsType(view, R.id.pai_newtopic_imb_back, "field 'pai_newtopic_imb_back'", RelativeLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.pai_newtopic_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiNewTopicActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tvTitle = null;
        activity.recyclerView = null;
        activity.pai_newtopic_imb_back = null;
        activity.toolbar = null;
    }
}

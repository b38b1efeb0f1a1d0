/*
 * Binds the activity's two view fields by resource id and later clears them. The two-argument
 * constructor finds rl_finish and recyclerView under source and fails if either is missing or of
 * the wrong type. The one-argument form searches the window's decor view. unbind nulls both fields
 * and the stored target.
 */
package com.pelmevex.app89296.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;

public class PaiLikeListActivity_ViewBinding implements Unbinder {
    public PaiLikeListActivity target;

    @UiThread
    public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target, View source) {
        this.target = target;
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_participate_list, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiLikeListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rl_finish = null;
        target.recyclerView = null;
    }
}

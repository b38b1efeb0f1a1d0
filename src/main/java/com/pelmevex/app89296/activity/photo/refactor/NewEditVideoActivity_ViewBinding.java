/*
 * Binds the seven views NewEditVideoActivity uses (finish area, title, commit button, toolbar,
 * video view, list and two-sided seek bar) to its fields by resource id, and clears them on
 * unbind. A lookup throws when its id is missing under source or the view has another class, and
 * unbind throws when called a second time.
 */
package com.pelmevex.app89296.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

public class NewEditVideoActivity_ViewBinding implements Unbinder {
    public NewEditVideoActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    @UiThread
    public NewEditVideoActivity_ViewBinding(NewEditVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewEditVideoActivity_ViewBinding(NewEditVideoActivity target, View source) {
        this.target = target;

        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunRenderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewEditVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any repeated unbind fail at the check above.
        this.target = null;

        // Each field bound in the constructor is released here, so a new binding needs a matching
        // null.
        target.rlFinish = null;
        target.tvTitle = null;
        target.btnCommit = null;
        target.toolbar = null;
        target.videoView = null;
        target.recyclerView = null;
        target.seekBar = null;
    }
}

package com.pelmevex.app89296.activity.video;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.pelmevex.app89296.wedgit.listVideo.widget.TextureVideoView;

/**
 * This copies view lookups into the activity's bound fields. Each id must exist in the layout with
 * the listed type.
 */
public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.a(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnCommit = Utils.a(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoView = Utils.a(source, R.id.videoView, "field 'videoView'", TextureVideoView.class);
    target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.seekBar = Utils.a(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no view references after unbinding.
    target.rlFinish = null;
    target.tvTitle = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.videoView = null;
    target.recyclerView = null;
    target.seekBar = null;
  }
}

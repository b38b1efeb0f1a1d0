/*
 * Binds the activity's seven annotated view fields to views found by id under the given root view,
 * and on unbind clears both the fields and its own reference to the activity.
 */
package com.pelmevex.app89296.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.pelmevex.app89296.wedgit.listVideo.widget.TextureVideoView;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, naming the field in
   * the message.
   */
  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TextureVideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitle = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.videoView = null;
    target.recyclerView = null;
    target.seekBar = null;
  }
}

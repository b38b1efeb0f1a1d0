/*
 * Connects X5PostActivity's view fields to the views of its layout and wires the rl_finish view to
 * the activity's onClick. The two-argument constructor looks up each view under a given root, and
 * the one-argument constructor uses the activity's decor view as that root. unbind later clears
 * every field it set and the click listener, after which the binding cannot be used again.
 */
package com.pelmevex.app89296.activity.Forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the title bar, pull-to-refresh frame and bottom bar of activity_x5post onto X5PostActivity, and its back
 * button to onClick.
 */
public class X5PostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  public X5PostActivity target;

  /**
   * Kept so that unbind can remove the listener it added.
   */
  private View view_rl_finish;

  @UiThread
  public X5PostActivity_ViewBinding(X5PostActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5PostActivity_ViewBinding(final X5PostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", View.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rotate_header_web_view_frame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'rotate_header_web_view_frame'", PtrClassicFrameLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    target.rlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_hint, "field 'rlRedPacketHint'", RelativeLayout.class);
    target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
    target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.imgWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imgWriteComment'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The back view is only looked up and not stored on the activity, because only its click is
    // bound.
    view_rl_finish = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back reaches
    // onClick once.
    view_rl_finish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5PostActivity target = this.target;
    // Guards against a second unbind; target is cleared first so the binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views of its layout.
    target.cover = null;
    target.toolbar = null;
    target.tvPage = null;
    target.progressbar = null;
    target.rotate_header_web_view_frame = null;
    target.rel_root = null;
    target.icon_share = null;
    target.post_zan_num = null;
    target.imvLike = null;
    target.imvComment = null;
    target.imvShareNew = null;
    target.rlCollect = null;
    target.imvCollect = null;
    target.imvRedPacket = null;
    target.rlRedPacket = null;
    target.rlRedPacketHint = null;
    target.post_share = null;
    target.post_comment = null;
    target.rl_forum_detail_like = null;
    target.tv_reply_num = null;
    target.linBottom = null;
    target.imgWriteComment = null;
    target.ll_bottom = null;

    // Removing the listener also drops the listener's own reference to the activity, which it
    // captured as target.
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
  }
}

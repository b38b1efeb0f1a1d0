/*
 * Connects the views of a post detail screen to the fields of a PaiDetailActivity and later
 * releases them, using ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under the given root view and assigns it to the matching package-visible field of
 * the target. unbind() must be called at most once after construction: it drops the target
 * reference and sets every bound field back to null. Between those two calls the activity can read
 * its fields as non-null views.
 */
package com.pelmevex.app89296.activity.Pai;

import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.PasteEditText;

public class PaiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null here is how unbind() detects that
   * the bindings were already cleared.
   */
  private PaiDetailActivity target;

  /**
   * source must be the root that contains every id listed below, usually the activity's inflated
   * content view. Each lookup is required, so a layout that lacks any of these ids, or has it as
   * another view type, makes this constructor throw. It does not leave a partly bound activity.
   */
  public PaiDetailActivity_ViewBinding(PaiDetailActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. The quoted "field
    // '...'" text is used only to name the field in the error thrown when the view is missing or
    // of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlPaiDetailLike = Utils.findRequiredViewAsType(source, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike'", RelativeLayout.class);
    // The id, not the field name, decides which view a field gets. For example, linBottom is read
    // from lin_poi_detail_bottom and imgFace from et_pai_face_img, so renaming a field does not
    // change its view.
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.et_pai_face_img, "field 'imgFace'", ImageView.class);
    // etReplay is bound as the custom PasteEditText class, so the layout element with this id must
    // be that class or a subclass for the cast to succeed.
    target.etReplay = Utils.findRequiredViewAsType(source, R.id.et_pai_detail_replay, "field 'etReplay'", PasteEditText.class);
    target.btnReplay = Utils.findRequiredViewAsType(source, R.id.btn_pai_detail_replay, "field 'btnReplay'", TextView.class);
    target.linReplay = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_replay, "field 'linReplay'", LinearLayout.class);
    target.imvWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imvWriteComment'", ImageView.class);
    target.relativeShare = Utils.findRequiredViewAsType(source, R.id.pai_share, "field 'relativeShare'", RelativeLayout.class);
    target.paiCommentNum = Utils.findRequiredViewAsType(source, R.id.pai_comment_num, "field 'paiCommentNum'", TextView.class);
    target.paiZanNum = Utils.findRequiredViewAsType(source, R.id.pai_zan_num, "field 'paiZanNum'", TextView.class);
    target.paiComment = Utils.findRequiredViewAsType(source, R.id.pai_comment, "field 'paiComment'", RelativeLayout.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    // circleIndicator must also be the app's own CircleIndicator type in the layout; a plain view
    // with this id fails the type check.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.imgKeboard = Utils.findRequiredViewAsType(source, R.id.img_keyboard, "field 'imgKeboard'", ImageView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.imvAt = Utils.findRequiredViewAsType(source, R.id.imv_at, "field 'imvAt'", ImageView.class);
    target.rlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_hint, "field 'rlRedPacketHint'", RelativeLayout.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must pair one unbind() with
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields. If any later step failed, a retry would still be
    // rejected instead of clearing the fields twice.
    this.target = null;

    // Code in the activity that touches these fields after unbind() will see null, so any late
    // callbacks must check them first.
    target.toolbar = null;
    target.rlShare = null;
    target.btnFinish = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.rlPaiDetailLike = null;
    target.linBottom = null;
    target.imgFace = null;
    target.etReplay = null;
    target.btnReplay = null;
    target.linReplay = null;
    target.imvWriteComment = null;
    target.relativeShare = null;
    target.paiCommentNum = null;
    target.paiZanNum = null;
    target.paiComment = null;
    target.emojiViewpager = null;
    target.circleIndicator = null;
    target.linFace = null;
    target.imgKeboard = null;
    target.imvComment = null;
    target.imvLike = null;
    target.imvAt = null;
    target.rlRedPacketHint = null;
    target.rlRedPacket = null;
    target.imvRedPacket = null;
    target.imvShareNew = null;
  }
}

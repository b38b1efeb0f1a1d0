/*
 * Binds the views of PostPublicActivity from a root view and routes clicks on five of them to
 * target.onClick. Those five are img_photo, tv_add_image_text, tv_forum_publish, rl_finish and
 * img_at. Each clickable view is found once, cast to its field type and stored in a view field
 * here, then given a debouncing listener. unbind nulls all thirteen activity fields and then uses
 * the five stored views to detach their listeners.
 */
package com.pelmevex.app89296.activity.Forum;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.CustomRecyclerView;
import com.pelmevex.app89296.wedgit.MyScrollView;

public class PostPublicActivity_ViewBinding implements Unbinder {
  private PostPublicActivity target;

  /**
   * Each of these five view fields exists only so unbind can remove the listener set on that view.
   */
  private View viewImgPhoto;

  private View viewRlFinish;

  private View viewAddImageText;

  private View viewForumPublish;

  private View viewImgAt;

  /**
   * Views are found under source by id, and a missing id or a wrong type throws an exception
   * naming the field. Binding therefore stops at the first failure, before the remaining fields
   * and listeners are set.
   */
  public PostPublicActivity_ViewBinding(final PostPublicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
    // The lookup text names both the field and onClick, so an error message shows which role
    // needed this view.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    viewImgPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_image_text, "field 'tv_add_image_text' and method 'onClick'");
    target.tv_add_image_text = Utils.castView(view, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
    viewAddImageText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);
    // Publishing goes through the same target.onClick as the other buttons, so that method must
    // tell the views apart itself.
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tv_forum_publish' and method 'onClick'");
    target.tv_forum_publish = Utils.castView(view, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
    viewForumPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    // rl_finish is cast to Button here, so the layout view with that id must be a Button or
    // binding throws.
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", Button.class);
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'onClick'");
    target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
    viewImgAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root LinearLayout is bound last and has no listener.
    target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is read into a local and the stored target cleared first, so a second unbind
    // throws IllegalStateException.
    PostPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_add_content = null;
    target.img_photo = null;
    target.tv_add_image_text = null;
    target.circleIndicator = null;
    target.emoji_viewpager = null;
    target.linFace = null;
    target.imgFace = null;
    target.sv_root = null;
    target.tv_forum_publish = null;
    target.rl_finish = null;
    target.img_at = null;
    target.activity_publish = null;

    // Each listener captures target, so detaching all five stops these views from keeping the
    // activity reachable after unbind.
    viewImgPhoto.setOnClickListener(null);
    viewImgPhoto = null;
    viewAddImageText.setOnClickListener(null);
    viewAddImageText = null;
    viewForumPublish.setOnClickListener(null);
    viewForumPublish = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewImgAt.setOnClickListener(null);
    viewImgAt = null;
  }
}

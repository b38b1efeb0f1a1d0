/*
 * Binds Forum_AllActivity's two lists and its publish button from a root view, and sends clicks on
 * iv_publish and btn_finish to target.onClick. Both click listeners are debouncing wrappers.
 * unbind removes them and nulls the fields, using the two stored view references.
 */
package com.pelmevex.app89296.activity.Forum;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class Forum_AllActivity_ViewBinding implements Unbinder {
  private Forum_AllActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own iv_publish field is
   * nulled separately.
   */
  private View viewIvPublish;

  private View viewBtnFinish;

  public Forum_AllActivity_ViewBinding(final Forum_AllActivity target, View source) {
    this.target = target;

    View view;
    target.parent_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
    target.child_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
    // Looked up once as a plain View so the same instance serves both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    viewIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_finish has no activity field; it only forwards clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Forum_AllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_forum_recyclerview = null;
    target.child_forum_recyclerview = null;
    target.iv_publish = null;

    // Removing the listeners stops the views keeping the activity reachable through the anonymous
    // listener, which captures target.
    viewIvPublish.setOnClickListener(null);
    viewIvPublish = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}

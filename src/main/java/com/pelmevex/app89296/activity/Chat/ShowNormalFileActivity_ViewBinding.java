/*
 * Binds the activity's ll_showfile field to the view with that id inside source. unbind clears
 * that field and the stored target. A second unbind call throws IllegalStateException, because
 * target is already null.
 */
package com.pelmevex.app89296.activity.Chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class ShowNormalFileActivity_ViewBinding implements Unbinder {
  private ShowNormalFileActivity target;

  public ShowNormalFileActivity_ViewBinding(ShowNormalFileActivity target, View source) {
    this.target = target;

    target.ll_showfile = Utils.findRequiredView(source, R.id.ll_showfile, "field 'll_showfile'");
  }

  @Override
  public void unbind() {
    ShowNormalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showfile = null;
  }
}

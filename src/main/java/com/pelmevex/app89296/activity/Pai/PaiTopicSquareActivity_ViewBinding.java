/*
 * Binds the close button, pager and tab strip of PaiTopicSquareActivity by resource id and clears
 * them again on unbind. The constructor must run on the inflated layout before the activity uses
 * these fields. unbind() may be called only once.
 */
package com.pelmevex.app89296.activity.Pai;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PaiTopicSquareActivity_ViewBinding implements Unbinder {
  private PaiTopicSquareActivity target;

  /**
   * source must contain all three ids with the listed types; any missing or mismatched view makes
   * the constructor throw rather than leave a field null.
   */
  public PaiTopicSquareActivity_ViewBinding(PaiTopicSquareActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PaiTopicSquareActivity target = this.target;
    // A null target means unbind() already ran, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code that still runs must not
    // dereference them.
    target.rl_finish = null;
    target.viewpager = null;
    target.tabLayout = null;
  }
}

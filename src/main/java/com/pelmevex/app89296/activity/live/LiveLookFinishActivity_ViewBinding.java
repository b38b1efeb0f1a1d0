/*
 * Connects the five clickable views of the look-finish screen to the activity's single onClick,
 * which receives the clicked view as its argument. Each view is found in the source tree and given
 * a debouncing listener. Each is also kept in a field of this class so unbind can detach its
 * listener. unbind may run only once, after the constructor.
 */
package com.pelmevex.app89296.activity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

/**
 * Binds the @OnClick views of LiveLookFinishActivity from activity_livelookfinish; every click goes
 * to target.onClick.
 */
public class LiveLookFinishActivity_ViewBinding implements Unbinder {
  public LiveLookFinishActivity target;

  public View viewBtnUserLivelookfinish;

  public View viewIvBackLivelookfinish;

  public View viewBtnFollowLivelookfinish;

  public View viewBtnBackLivelookfinish;

  public View viewBtnGoReservetlist;

  @UiThread
  public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity target) {
    // Passes the window's decor view as the source, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'");
    viewBtnUserLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'");
    viewIvBackLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'");
    viewBtnFollowLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'");
    viewBtnBackLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'");
    viewBtnGoReservetlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the listener's reference to the activity, so the views no
    // longer reach it after unbind.
    viewBtnUserLivelookfinish.setOnClickListener(null);
    viewBtnUserLivelookfinish = null;
    viewIvBackLivelookfinish.setOnClickListener(null);
    viewIvBackLivelookfinish = null;
    viewBtnFollowLivelookfinish.setOnClickListener(null);
    viewBtnFollowLivelookfinish = null;
    viewBtnBackLivelookfinish.setOnClickListener(null);
    viewBtnBackLivelookfinish = null;
    viewBtnGoReservetlist.setOnClickListener(null);
    viewBtnGoReservetlist = null;
  }
}

/*
 * Looks up each view of the editor layout by id under the given root and stores it in the
 * activity's field after a type check. Every clickable view gets a debouncing listener that passes
 * the click to target.onViewClicked. The view fields keep those clickable views so unbind can
 * detach their listeners. unbind may run only once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.pelmevex.app89296.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.newforum.widget.ExpressionView;

/**
 * Binds the @BindView fields and @OnClick views of NewForumPublishActivity from
 * activity_new_forum_publish; every click goes to target.onViewClicked.
 */
public class NewForumPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  public NewForumPublishActivity target;

  /**
   * Each of these fields keeps a clickable view, so unbind can still remove its listener after the
   * activity's own field has been nulled.
   */
  public View viewIvDeleteAddress;

  public View viewTvForumPreview;

  public View viewIvAt;

  public View viewIvEmoje;

  public View viewIvFengmian;

  public View viewIvZaiyao;

  public View viewIvHuati;

  public View viewIvDashang;

  public View viewIvYingyue;

  /**
   * Cancel has no activity field, so this is the only reference to it.
   */
  public View viewTvCancel;

  public View viewPublishForumTitle;

  public View viewTvChooseAddress;

  public View viewTvChooseWatchLimit;

  @UiThread
  public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
    // The one-argument form binds against the window's decor view, so ids are searched in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, naming the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_emoje, "field 'ivEmoje' and method 'onViewClicked'");
    // castView checks the found view against ImageView before the field is set, so a layout with a
    // different widget type fails here instead of at first use.
    target.ivEmoje = Utils.castView(view, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
    viewIvEmoje = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so two quick taps call onViewClicked once; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, like this one, are found and cast in one call and get no
    // listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    viewIvFengmian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zaiyao, "field 'ivZaiyao' and method 'onViewClicked'");
    target.ivZaiyao = Utils.castView(view, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
    viewIvZaiyao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
    target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    viewIvHuati = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    viewIvAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dashang, "field 'ivDashang' and method 'onViewClicked'");
    target.ivDashang = Utils.castView(view, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    viewIvDashang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yingyue, "field 'ivYingyue' and method 'onViewClicked'");
    target.ivYingyue = Utils.castView(view, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
    viewIvYingyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The title text is both a field and a click target, like the image buttons above.
    view = Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publishForumTitle' and method 'onViewClicked'");
    target.publishForumTitle = Utils.castView(view, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    viewPublishForumTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are plain fields with no click handling.
    target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
    target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Address, its delete mark, watch limit and preview follow the same find, cast, store and
    // listen order; all share onViewClicked, so only the passed view tells the handler which one
    // was tapped.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tv_choose_address' and method 'onViewClicked'");
    target.tv_choose_address = Utils.castView(view, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
    viewTvChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'iv_delete_address' and method 'onViewClicked'");
    target.iv_delete_address = Utils.castView(view, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    viewIvDeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit' and method 'onViewClicked'");
    target.tv_choose_watch_limit = Utils.castView(view, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
    viewTvChooseWatchLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forum_preview, "field 'tv_forum_preview' and method 'onViewClicked'");
    target.tv_forum_preview = Utils.castView(view, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
    viewTvForumPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound; the description names no field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumPublishActivity target = this.target;
    // target is nulled below, so a repeat call ends here with an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails at the null check.
    this.target = null;

    // Drops the activity's references to its views.
    target.ivEmoje = null;
    target.llBottom = null;
    target.ivFengmian = null;
    target.ivZaiyao = null;
    target.ivHuati = null;
    target.ivAt = null;
    target.ivDashang = null;
    target.ivYingyue = null;
    target.recyclerView = null;
    target.publishForumTitle = null;
    target.expression_view = null;
    target.activityPublish = null;
    target.rlTitleBar = null;
    target.tv_choose_address = null;
    target.iv_delete_address = null;
    target.tv_choose_watch_limit = null;
    target.tv_forum_preview = null;

    // Listeners come off the kept views, since each listener holds a reference to target.
    viewIvDeleteAddress.setOnClickListener(null);
    viewIvDeleteAddress = null;
    viewTvForumPreview.setOnClickListener(null);
    viewTvForumPreview = null;
    viewIvAt.setOnClickListener(null);
    viewIvAt = null;
    viewIvEmoje.setOnClickListener(null);
    viewIvEmoje = null;
    viewIvFengmian.setOnClickListener(null);
    viewIvFengmian = null;
    viewIvZaiyao.setOnClickListener(null);
    viewIvZaiyao = null;
    viewIvHuati.setOnClickListener(null);
    viewIvHuati = null;
    viewIvDashang.setOnClickListener(null);
    viewIvDashang = null;
    viewIvYingyue.setOnClickListener(null);
    viewIvYingyue = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewPublishForumTitle.setOnClickListener(null);
    viewPublishForumTitle = null;
    viewTvChooseAddress.setOnClickListener(null);
    viewTvChooseAddress = null;
    viewTvChooseWatchLimit.setOnClickListener(null);
    viewTvChooseWatchLimit = null;
  }
}

/*
 * Binds RegistIdentifyPhoneActivity's views into its fields and sends clicks on six views to its
 * onClick: next, tv_privacy, tv_service, iv_isselect_privacy_register, rl_select_country and
 * rl_finish. Every id is required, so a missing or mistyped view throws while the constructor
 * runs. Each clickable view is also kept in a field of this class, so unbind can detach its
 * listener after clearing the activity's fields. unbind may run only once.
 */
package com.pelmevex.app89296.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.pelmevex.app89296.wedgit.WarningView;

/**
 * Binds the annotated views of RegistIdentifyPhoneActivity and routes the clicks of its @OnClick ids to onClick.
 */
public class RegistIdentifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  public RegistIdentifyPhoneActivity target;

  /**
   * These click views are kept so unbind can remove their listeners. rl_finish is kept only here,
   * since the activity has no field for it.
   */
  public View view_next;
  public View view_rl_finish;
  public View view_tv_privacy;
  public View view_tv_service;
  public View view_rl_select_country;
  public View view_iv_isselect_privacy_register;

  @UiThread
  public RegistIdentifyPhoneActivity_ViewBinding(RegistIdentifyPhoneActivity target) {
    // The decor view is the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistIdentifyPhoneActivity_ViewBinding(final RegistIdentifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or of
    // another type.
    target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", VariableStateButton.class);
    view_next = view;
    // Debouncing drops extra taps on next that arrive before the first is handled, so one tap
    // sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPhoneEditText and etPhone are separate views, bound from et_national_phone and et_phone.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_national_phone, "field 'mPhoneEditText'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isselect_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_isselect_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
    view_iv_isselect_privacy_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tv_des_privacy'", TextView.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.rl_national_phone = Utils.findRequiredViewAsType(source, R.id.rl_national_phone, "field 'rl_national_phone'", RelativeLayout.class);
    // rl_select_country is bound like the other click views, and onClick receives the view itself
    // as its argument.
    view = Utils.findRequiredView(source, R.id.rl_select_country, "field 'rl_select_country' and method 'onClick'");
    target.rl_select_country = Utils.castView(view, R.id.rl_select_country, "field 'rl_select_country'", RelativeLayout.class);
    view_rl_select_country = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    // rl_finish is looked up only for the click, so its description names no field.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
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
    // The local copy keeps the activity reachable after this.target is cleared, so its fields can
    // be nulled below.
    RegistIdentifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are nulled, so the activity no longer keeps the
    // views.
    target.mWarningView = null;
    target.next = null;
    target.mPhoneEditText = null;
    target.etPhone = null;
    target.tvTitle = null;
    target.tv_tip = null;
    target.givBg = null;
    target.tvPrivacy = null;
    target.tv_service = null;
    target.iv_isselect_privacy = null;
    target.tv_des_privacy = null;
    target.rl_check = null;
    target.rl_national_phone = null;
    target.rl_select_country = null;
    target.et_check = null;
    target.tv_country = null;
    target.tv_country_code = null;
    target.imv_check = null;

    // Each of the six click views drops its listener, then this binding drops its reference to
    // that view.
    view_next.setOnClickListener(null);
    view_next = null;
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
    view_rl_select_country.setOnClickListener(null);
    view_rl_select_country = null;
    view_iv_isselect_privacy_register.setOnClickListener(null);
    view_iv_isselect_privacy_register = null;
  }
}

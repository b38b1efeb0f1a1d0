/*
 * Ties RegistUserInfoActivity to its layout. The two-argument constructor finds each view by id in
 * source and writes it into the matching activity field. For clickable ids it also keeps the view
 * in a view_ field and installs a debouncing listener that calls target.onClick, so onClick must
 * tell views apart by their id. unbind undoes all of this: it clears the activity fields, detaches
 * each listener through the kept view_ fields and drops the target. It may run only once per
 * binding. The layout must be set on the activity before binding, because every lookup is
 * required.
 */
package com.pelmevex.app89296.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the annotated views of RegistUserInfoActivity and routes the clicks of its @OnClick ids to onClick.
 */
public class RegistUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  public RegistUserInfoActivity target;

  /**
   * The view_ fields keep each clickable view so unbind can remove its listener after the
   * activity's own fields are cleared; rl_finish has no activity field, so view_rl_finish is its
   * only reference here.
   */
  public View view_btn_next;
  public View view_icon_regist_male;
  public View view_icon_regist_female;
  public View view_icon_regist_baomi_userinfo;
  public View view_tv_male_label;
  public View view_tv_female_label;
  public View view_tv_baomi_label_userinfo;
  public View view_iv_select_privacy_register;
  public View view_rl_finish;
  public View view_tv_privacy;
  public View view_tv_service;

  @UiThread
  public RegistUserInfoActivity_ViewBinding(RegistUserInfoActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistUserInfoActivity_ViewBinding(final RegistUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: found, cast into the activity field, kept in a view_ field,
    // then given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    view_btn_next = view;
    // The debouncing listener lets a click through only when no earlier click is still pending, so
    // a rapid double tap on next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_regist_male, "field 'icon_regist_male' and method 'onClick'");
    target.icon_regist_male = Utils.castView(view, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    view_icon_regist_male = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_regist_female, "field 'icon_regist_female' and method 'onClick'");
    target.icon_regist_female = Utils.castView(view, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    view_icon_regist_female = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the layout id and the field name differ: icon_regist_baomi_userinfo fills
    // icon_regist_baomi. tv_baomi_label_userinfo and iv_select_privacy_register below differ in
    // the same way.
    view = Utils.findRequiredView(source, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi' and method 'onClick'");
    target.icon_regist_baomi = Utils.castView(view, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi'", ImageView.class);
    view_icon_regist_baomi_userinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text labels also route to onClick, so onClick receives the label ids as well as the icon
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_male_label, "field 'tv_male_label' and method 'onClick'");
    target.tv_male_label = Utils.castView(view, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    view_tv_male_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female_label, "field 'tv_female_label' and method 'onClick'");
    target.tv_female_label = Utils.castView(view, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    view_tv_female_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label' and method 'onClick'");
    target.tv_baomi_label = Utils.castView(view, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label'", TextView.class);
    view_tv_baomi_label_userinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
    view_iv_select_privacy_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_des_privacy is only assigned to a field; it gets no listener, unlike its neighbours.
    target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy_register, "field 'tv_des_privacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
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
    // These views are assigned to fields only; none of them get a click listener.
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.ll_tiaokuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaokuan, "field 'll_tiaokuan'", LinearLayout.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    // The three dividers are typed as plain View, so any view class at these ids is accepted.
    target.v_password_divider = Utils.findRequiredViewAsType(source, R.id.v_password_divider, "field 'v_password_divider'", View.class);
    target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
    target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
    // rl_finish is bound for its click alone: the error text names only the method, and no
    // activity field is set.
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
    RegistUserInfoActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches every later call.
    this.target = null;

    // After these lines the activity holds no references to the bound views.
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mWarningView = null;
    target.btn_next = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.icon_regist_baomi = null;
    target.tv_male_label = null;
    target.tv_female_label = null;
    target.tv_baomi_label = null;
    target.iv_isselect_privacy = null;
    target.tv_des_privacy = null;
    target.tv_privacy = null;
    target.tv_service = null;
    target.imv_check = null;
    target.et_check = null;
    target.ll_tiaokuan = null;
    target.rl_check = null;
    target.v_password_divider = null;
    target.v_username_divider = null;
    target.v_check_divider = null;

    // Listeners are removed through the kept view_ fields, because the activity fields were
    // cleared just above. Each of the eleven click views set up in the constructor is released
    // here.
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_icon_regist_male.setOnClickListener(null);
    view_icon_regist_male = null;
    view_icon_regist_female.setOnClickListener(null);
    view_icon_regist_female = null;
    view_icon_regist_baomi_userinfo.setOnClickListener(null);
    view_icon_regist_baomi_userinfo = null;
    view_tv_male_label.setOnClickListener(null);
    view_tv_male_label = null;
    view_tv_female_label.setOnClickListener(null);
    view_tv_female_label = null;
    view_tv_baomi_label_userinfo.setOnClickListener(null);
    view_tv_baomi_label_userinfo = null;
    view_iv_select_privacy_register.setOnClickListener(null);
    view_iv_select_privacy_register = null;
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
  }
}

/*
 * Login screen that offers WeChat login when the WeChat package is installed and otherwise only
 * account/password login. getLayoutId picks a plain or backgrounded layout from the activity's
 * login style and caches that style. initView sets the button text and privacy-icon visibility
 * from the install check, and onClick routes taps by view id. The privacyChecked flag, toggled by
 * the privacy icon, decides whether a WeChat login first goes through a confirmation dialog. Each
 * login attempt creates a LoginPresenter, which onDestroy releases.
 */
package com.pelmevex.app89296.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.LoginPresenter;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.LoginBackgroundHelper;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;

    @BindView(R.id.tv_read)
    TextView tvRead;

    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;

    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    @BindView(R.id.giv_bg)
    ImageView givBg;

    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;

    /**
     * Starts false, so tapping WeChat login without touching the icon shows the confirmation
     * dialog; initView shows the matching unselected icon.
     */
    private boolean privacyChecked = false;
    /**
     * Only "1" means the no-background layout with untinted icons; any other value, including
     * null, uses the background layout with icons tinted white.
     */
    private String loginStyle = "1";
    private LoginPresenter loginHelper;

    private void openAccountLogin() {
        switchFragment(LoginFragment.newInstance(getArguments()));
    }

    @Override
    public int getLayoutId() {
        // Cached in loginStyle so initView and onClick tint the privacy icon to match the layout
        // returned here.
        loginStyle = LoginActivity.getLoginStyle(getActivity());//获取动态登录样式
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;//登录页面无背景样式
        }
        return R.layout.fragment_login_wx;//登录页面有背景样式
    }

    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_privacy_loginwx:

                // The flag and the icon change together so the image always shows the current
                // privacyChecked state.
                if (privacyChecked) {
                    privacyChecked = false;
                    if (("1".equals(loginStyle))) {//登录页面无背景样式
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected),
                                ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if (("1".equals(loginStyle))) {//登录页面无背景样式
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected),
                                ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
            case R.id.btn_login:
                // The label doubles as the mode: initView sets the account-password text when
                // WeChat is not installed, so that label sends the tap to account login instead.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openAccountLogin();
                } else {//微信登录
                    if (!privacyChecked) {
                        // With the box unticked, login is deferred into the dialog's callback,
                        // which builds and starts the same WeChat login; the return keeps the
                        // direct path below from also running.
                        new PrivacyConfirmDialog(mContext)
                                .show(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        // Boolean.valueOf is true only for "true", ignoring case,
                                        // so a resource of "true" passes false here and any other
                                        // text passes true.
                                        Boolean wxInstalled = !Boolean.valueOf(getString(R.string.support_sso_weixin));
                                        loginHelper = new LoginPresenter(SHARE_MEDIA.WEIXIN, mContext, wxInstalled, getActivity());
                                        loginHelper.startLogin();
                                        return null;
                                    }
                                });
                        return;
                    }
                    Boolean wxInstalled = !Boolean.valueOf(getString(R.string.support_sso_weixin));
                    loginHelper = new LoginPresenter(SHARE_MEDIA.WEIXIN, mContext, wxInstalled, getActivity());
                    loginHelper.startLogin();
                }
                break;
            case R.id.tv_login_more:
                openAccountLogin();
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(mContext);
                break;
            case R.id.tv_privacy:
                IntentNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (loginHelper != null) {
            loginHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        boolean hasWeChat = AppUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name));
        // Without WeChat only account login is offered, so the more-options link and privacy icon
        // are hidden.
        if (!hasWeChat) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);

            if (("1".equals(loginStyle))) {//登录页面无背景样式
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected),
                        ContextCompat.getColor(mContext, R.color.white)));
            }
        }

        PrivacyTextUtils.INSTANCE.setPrivacyText(tvRead, tvPrivacy, tvService);

        LoginBackgroundHelper.setLoginBackground(givBg);

        // These three views are not in the @OnClick list, so they are wired here; without these
        // calls their cases in onClick would never run.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}

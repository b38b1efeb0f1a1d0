/*
 * Runs the account-and-password login screen inside a lazily loaded fragment and hands third-party
 * logins to a second request path. loadData waits until the base settings are loaded, then
 * setupArguments reads the fragment arguments, builds the dialogs in initViews, binds the
 * listeners and pre-fills a saved account. A password login goes from submitLogin (field checks,
 * privacy gate, interceptLogin) through doLogin to requestLogin. That request stores the account
 * after a one-second delay and leaves through gotoMainAndFinish. Third-party results arrive as
 * Webview_ThirdWebLoginEvent on the app bus, which setupArguments registers and onDestroy
 * unregisters, and go through loginThirdParty. The fields errorShown, privacyChecked and
 * dropDownWindow are shared between the click handlers and the callbacks.
 */
package com.pelmevex.app89296.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app89296.activity.login.LoginSmsActivity;
import com.pelmevex.app89296.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app89296.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app89296.js.system.SystemCookieUtil;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.LoginBackgroundHelper;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.util.ThirdLoginUtils;
import com.pelmevex.app89296.wedgit.ClearableEditText;
import com.pelmevex.app89296.wedgit.WarningView;
import com.pelmevex.app89296.wedgit.dialog.DisclaimerDialog;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app89296.wedgit.MessageDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.UserStorageUtils;
import com.qianfanyun.base.util.RegistUtils;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtil;

import dialog.LoadingDialogFactory;

import account.UserManager;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.RegisterApi;

import blackbox.BlackBoxHelper;

import settings.AppSettings;
import setting.BaseSettingCallback;

import network.RetrofitManager;

import retrofit2.Call;

import event.AccountRemovedEvent;

import chat.ChatManager;

import database.UserDbManager;

import config.ConfigManager;

public class LoginFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.giv_bg)
    ImageView givBg;

    /**
     * Spinner dialog for third-party login, created in initViews. It stays null until
     * setupArguments has run with non-null arguments, so loginThirdParty null-checks it before
     * showing or dismissing it.
     */
    public ProgressDialog authProgressDialog;
    /**
     * Created in initViews and shown by doLogin without a null check, so a password login needs
     * initViews to have run first. Every branch of the login callbacks dismisses it.
     */
    public ProgressDialog loginProgressDialog;
    /**
     * Created lazily on the first showLoginFailDialog call and reused after that; its button
     * listeners are set again on each show.
     */
    public MessageDialog errorDialog;
    /**
     * Built by showAccountDropDown only when at least one saved account remains, so it stays null
     * otherwise; the rl_drop click handler checks for null before toggling it.
     */
    public PopupWindow dropDownWindow;

    /**
     * Created once by the first web login event and reused after that; loginThirdParty's onAfter
     * cancels it when the request finishes.
     */
    public Toast toast;
    /**
     * Looked up only when the login style is "1". The focus listeners that recolour these
     * underlines are also bound only in that style, so they never touch a null view.
     */
    public View usernameUnderline;
    public View passwordUnderline;
    /**
     * Set in getLayoutId and read by the click handler and the dropdown dismiss listener.
     * setupArguments and bindListeners read the style again themselves instead of using this
     * field.
     */
    public String loginStyle;

    /**
     * Makes the first server error of the fragment's life appear as a centred snackbar; every
     * later error opens the dialog that offers SMS login. Apart from setErrorShown, nothing in
     * this class resets it.
     */
    public boolean errorShown = false;
    /**
     * Read from the "fill_account" argument, default true. When false, initViews still builds the
     * dropdown but does not copy the first saved account into the fields.
     */
    public boolean fillAccount = true;//是否显示默认账号，哟
    /**
     * Read from the "canStPrivacy" argument, default true, and left false when the fragment has no
     * arguments. While it is true and privacyChecked is false, both password and third-party
     * logins are routed through showPrivacyDialog.
     */
    public boolean needPrivacy = false;
    /**
     * Toggled only by the iv_select_privacy_login click, which also swaps the checkbox icon to
     * match.
     */
    public boolean privacyChecked = false;

    /**
     * Changes only clickability, not the enabled state, so the button keeps its look while it
     * ignores taps. Both text watchers and initViews call it. For example, username "bob" with an
     * empty password leaves the button unclickable until a password character is typed.
     */
    private void updateLoginButtonState() {
        String username = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    /**
     * Runs from loadData once base settings exist, or again through refreshLoginView when they
     * arrive. Only the bus registration and the privacy icon run without arguments; initViews and
     * all of the filling sit inside the getArguments() != null block.
     */
    private void setupArguments() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameUnderline = rootView.findViewById(R.id.v_edit_username);
            passwordUnderline = rootView.findViewById(R.id.v_edit_pwd);
        }
        // Registration here is what lets onEvent receive third-party results. onDestroy undoes it,
        // and each call of this method registers again.
        MyApplication.getBus().register(this);

        // Starts the checkbox icon unselected; styles other than "1" tint the icon white. The
        // privacyChecked field is not touched here.
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }

        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            // The "username" argument is applied after initViews, so it overrides the saved
            // account that initViews may have filled in, and it clears the password that came with
            // that account.
            String username = getArguments().getString("username", "");
            needPrivacy = getArguments().getBoolean("canStPrivacy", true);
            // The label reflects the one-click setting that also decides, in onClick, whether this
            // link opens OneClickLoginFragment or the SMS activity.
            if (RegistUtils.isOneClickLoginEnabled(context)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            // Must run before the username argument is applied, because initViews may fill the
            // fields with the first saved account and the argument is meant to win.
            initViews();

            LoginBackgroundHelper.setLoginBackground(givBg);

            if (!StringUtil.isEmpty(username)) {
                etUserName.setText(username);
                etUserName.setSelection(username.length());
                etPassword.setText("");
            }

            //隐私协议的显示，哟
            if (needPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                // With privacy not required the checkbox is hidden, and every needPrivacy gate
                // passes without a dialog.
                iv_privacy.setVisibility(View.GONE);
            }
            // Sets the username hint from the settings value and makes the SMS link visible. It
            // then fills the privacy and service labels.
            updateAccountHint();
            PrivacyTextUtils.Companion.setPrivacyText(tvDescPrivacy, tvPrivacy, tvService);
        }
    }

    /**
     * Called from delayed and asynchronous callbacks. MainTabActivity is started only when the
     * host is the last activity on the stack; otherwise finishing reveals the screen underneath. A
     * LoginActivity host is closed through its own finishActivity and any other host through
     * finish(). The isAdded check skips finishing once the fragment is detached, and any exception
     * is only printed.
     */
    private void gotoMainAndFinish() {
        try {
            if (ActivityUtils.isLastActivity()) {
                startActivity(new Intent(context, MainTabActivity.class));
            }

            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the login dialog before the network call, so loginProgressDialog must already exist.
     * The black box value from BlackBoxHelper is logged and then sent as the "black_box" field.
     */
    private void doLogin(String username, String password) {
        String blackBox = BlackBoxHelper.getBlackBox(getContext());
        LogUtils.e("LoginFragment", blackBox);
        loginProgressDialog.show();

        requestLogin(username, password, blackBox);
    }

    /**
     * Builds the form map and posts it through Retrofit. The password goes out Base64-encoded with
     * the DEFAULT flag, which appends a line break, and "encode" is set to 1. For example, "abc"
     * is sent as "YWJj\n". The callbacks below run when the response arrives.
     */
    public final void requestLogin(final String username, final String password, final String blackBox) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        map.put("black_box", blackBox);
        map.put("encode", 1);
        RetrofitManager.getInstance().create(RegisterApi.class).login(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorType) {
                setInputsEnabled(true);
                loginProgressDialog.dismiss();
                new StringBuilder().append("onFail:").append(errorType);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> baseEntity) {
                // The "is_logined" flag is written at once, before the delayed block that saves
                // the account.
                ConfigManager.getInstance().putBoolean("is_logined", true);
                // All follow-up work waits 1000 ms on the login button's handler, so the progress
                // dialog stays up for at least that second.
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserDataEntity data = baseEntity.getData();
                            // Saves the returned user with the login type "password", logs the
                            // chat client in with the numeric user id as a string, and
                            // re-initialises the app settings.
                            UserStorageUtils.saveLoginUser(context, data, "password");
                            ChatManager.getInstance().login(data.getUser_id() + "");
                            AppSettings.getInstance().init();
                            //清楚缓存cookie
                            SystemCookieUtil.removeCookie();
                            // When a session already exists, AccountUtils.logout runs first. Its
                            // onFailure and onSuccess branches both save the account, record the
                            // login type, update the user info, fetch the IM account, dismiss the
                            // dialog and leave for the main screen. The login therefore completes
                            // whatever the logout result.
                            if (UserManager.getInstance().isLogin()) {
                                AccountUtils.logout(new AccountUtils.AccountCheckCallback() {
                                    @Override
                                    public void onFailure(String msg) {
                                        // The password saved here is the raw field text that
                                        // doLogin received, not the trimmed value that submitLogin
                                        // checked.
                                        AccountUtils.saveAccount(data, password);
                                        AccountUtils.saveLoginType(null, data.getUser_id());
                                        AccountUtils.updateUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginProgressDialog.dismiss();
                                        triggerGotoMain(LoginFragment.this);
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        AccountUtils.saveLoginType(null, data.getUser_id());
                                        AccountUtils.saveAccount(data, password);
                                        AccountUtils.updateUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginProgressDialog.dismiss();
                                        triggerGotoMain(LoginFragment.this);
                                    }
                                });
                            } else {
                                // The no-session path does the same saving as the logout branches,
                                // without calling logout.
                                AccountUtils.saveAccount(data, password);
                                AccountUtils.saveLoginType(null, data.getUser_id());
                                AccountUtils.updateUserInfo(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                loginProgressDialog.dismiss();
                                triggerGotoMain(LoginFragment.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onOtherRet(final BaseEntity<UserDataEntity> baseEntity, int ret) {
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (baseEntity.getRet() == 4) {
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            } else if (baseEntity.getRet() == 5) {
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            } else {
                                // The first such error appears as a snackbar and sets errorShown,
                                // and each later one opens showLoginFailDialog. For example, two
                                // wrong passwords in a row give one snackbar and then the dialog.
                                if (errorShown) {
                                    showLoginFailDialog(baseEntity.getText());
                                } else {
                                    // Prepending "" turns a null server text into the string
                                    // "null" instead of throwing.
                                    Snackbar snackbar = Snackbar.make(btnLogin, "" + baseEntity.getText(), Snackbar.LENGTH_LONG);
                                    setSnackbarGravity(snackbar, Gravity.CENTER);
                                    snackbar.show();
                                    errorShown = true;
                                }
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds both spinner dialogs and keeps the soft keyboard hidden. It shows or hides the
     * forgot-password link from its setting and each third-party button from its boolean resource.
     * It then colours the login button with the main skin colour, binds the listeners, and fills
     * the saved-account list.
     */
    private void initViews() {
        authProgressDialog = LoadingDialogFactory.create(context);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");

        loginProgressDialog = LoadingDialogFactory.create(context);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        if (RegistUtils.isForgetPasswordEnabled(context)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }

        boolean hasQq = ResUtil.getBoolean(R.string.has_qq);
        boolean hasWeixin = ResUtil.getBoolean(R.string.has_weixin);
        boolean hasWeibo = ResUtil.getBoolean(R.string.has_weibo);

        // When all three resource flags are false, the tip and the whole third-party row are
        // hidden. Otherwise the row is shown and each button is shown or hidden by its own flag.
        if (!hasQq && !hasWeixin && !hasWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) btnWeixin.setVisibility(View.GONE);
            else btnWeixin.setVisibility(View.VISIBLE);
            if (!hasQq) btnQq.setVisibility(View.GONE);
            else btnQq.setVisibility(View.VISIBLE);
            if (!hasWeibo) btnWeibo.setVisibility(View.GONE);
            else btnWeibo.setVisibility(View.VISIBLE);
        }

        btnLogin.setBgColor(ConfigHelper.getColorMainInt(context));
        // Listeners are bound before the fields are pre-filled below. The text watchers therefore
        // fire on that fill and re-evaluate the login button.
        bindListeners();
        updateLoginButtonState();

        List<UserLoginEntity> userLoginEntityList = AccountUtils.getLoginAccounts();

        // The logged-in user is dropped from the list, so the dropdown and the pre-fill only offer
        // other accounts. The loop keeps the last matching index and removes one entry. For
        // example, saved uids [7, 9, 12] with current uid 9 give index 1 and leave [7, 12], so uid
        // 7 is pre-filled.
        if (UserManager.getInstance().isLogin()) {
            int index = -1;
            for (int i = 0; i < userLoginEntityList.size(); i++) {
                if (userLoginEntityList.get(i).getUid() == UserManager.getInstance().getUid()) {
                    index = i;
                }
            }
            if (index >= 0) {
                userLoginEntityList.remove(index);
            }
        }

        // An empty list hides the dropdown arrow container, and dropDownWindow stays null.
        if (userLoginEntityList != null && userLoginEntityList.size() > 0) {
            if (fillAccount) {
                UserLoginEntity userLoginEntity = userLoginEntityList.get(0);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // An expired account fills only the username and leaves the password blank.
                if (AccountUtils.isAccountExpired(userLoginEntity.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    // The decoded password may be null; setText accepts that, but its length
                    // cannot be taken, hence the check before setSelection.
                    if (userLoginEntity.getDecodeUserPassword() != null)
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                }
            }
            // The dropdown is built even when fillAccount is false, so saved accounts stay
            // selectable.
            showAccountDropDown(userLoginEntityList);
        } else {
            rlDrop.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);

        // Any editor action on the password field submits, whatever the action id. Returning false
        // leaves the event to the default handling as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitLogin();
                return false;
            }
        });

        // Clearing the username also clears the password, so a saved password never stays behind
        // for a different account.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });

        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by typing also clears the password, for the same reason as
                // the clear button.
                if (StringUtil.isEmpty(s.toString())) {
                    etPassword.setText("");
                }

                updateLoginButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // Only the "1" layout has underline views; these listeners colour the focused field's
        // underline and revert it when focus leaves.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        passwordUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * The bundle becomes the fragment's arguments. Without it, setupArguments skips initViews and
     * the rest of the setup.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment lf = new LoginFragment();
        lf.setArguments(args);
        return lf;
    }

    /**
     * Disables the inputs while a request is in flight. The login button, SMS link and dropdown
     * are not touched; the login button's clickability comes only from updateLoginButtonState.
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAccountHint() {
        // Hint type 0 selects the hint that includes phone numbers; any other value selects the
        // one without phone.
        if (AppSettings.getInstance().getAccountHintType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: empty username, then empty password, then the privacy gate, then
     * interceptLogin. The first failing check stops the login. The checks use trimmed text, but
     * doLogin gets the raw text, so "  bob " passes as "bob" and is sent with its spaces.
     */
    public final void submitLogin() {
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(username)) {
            warningView.showWarning("用户名不能为空！");
        } else if (StringUtil.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
        } else if (needPrivacy && !privacyChecked) {
            showPrivacyDialog("account");
        } else {
            // When interceptLogin returns true, nothing further happens here and the inputs stay
            // enabled.
            if (!AccountUtils.interceptLogin(context, username)) {
                setInputsEnabled(false);
                doLogin(etUserName.getText().toString(), etPassword.getText().toString());
            }

        }
    }

    /**
     * Builds the saved-account popup over the same list that initViews pruned. Picking a row fills
     * the fields and closes the popup. Deleting a row asks for confirmation first, then removes
     * the account from storage, from this list and from the adapter.
     */
    public final void showAccountDropDown(final List<UserLoginEntity> userLoginEntityList) {
        final LoginDropDownAdapter adapter = new LoginDropDownAdapter(context, userLoginEntityList);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_loginlist, null,
                false);
        final ListView mListDir = (ListView) contentView.findViewById(R.id.id_list_dir);
        mListDir.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                // pos indexes the list shared with the adapter. The delete handler mutates that
                // list and notifies the adapter, which keeps positions in step.
                final UserLoginEntity userLoginEntity = userLoginEntityList.get(pos);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // An expired account fills only the username, clears the password and shows a
                // notice dialog whose confirm button just closes it.
                if (AccountUtils.isAccountExpired(userLoginEntity.getUid())) {
                    etPassword.setText("");
                    final DisclaimerDialog dialog = DisclaimerDialog.create(context);
                    dialog.setTitleText("安全提示")
                            .setContentText("账号信息已失效，请重新登录")
                            .setContentTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content))
                            .setConfirmText("确定")
                            .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                    dialog.show();

                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null)
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                }
                dropDownWindow.dismiss();
            }
        });
        adapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int pos) {
                final String userName = userLoginEntityList.get(pos).getUserName();
                final Custom2btnDialog deleteDialog = new Custom2btnDialog(context);
                deleteDialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                deleteDialog.getContentTextView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content));
                deleteDialog.getCancelButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.getConfirmButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                deleteDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fields are cleared only when the deleted account is the one
                        // currently typed in the username field.
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        // The AccountRemovedEvent is posted with the uid before the stored account
                        // is deleted. The uid is read before remove(pos), because pos no longer
                        // names that entry afterwards.
                        AccountRemovedEvent accountRemovedEvent = new AccountRemovedEvent();
                        accountRemovedEvent.setUid(userLoginEntityList.get(pos).getUid());
                        MyApplication.getBus().post(accountRemovedEvent);
                        AccountUtils.deleteAccount(userLoginEntityList.get(pos).getUid());
                        userLoginEntityList.remove(pos);
                        adapter.notifyDataSetChanged();
                        dropDownWindow.dismiss();
                        // Deleting the last entry hides the arrow container, although
                        // dropDownWindow keeps its old popup.
                        if (userLoginEntityList.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        deleteDialog.dismiss();
                    }
                });
            }
        });

        // More than four accounts get a fixed 200dp popup whose list scrolls; four or fewer wrap
        // their content. For example, five accounts give 200dp, and three give exactly three rows.
        if (userLoginEntityList.size() > 4) {
            dropDownWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200.0f), true);
        } else {
            dropDownWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        }

        dropDownWindow.setTouchable(true);
        dropDownWindow.setOutsideTouchable(true);
        // The second setBackgroundDrawable replaces the first. The ColorDrawable has a zero alpha
        // byte, so it is fully transparent, and it still gives the popup a non-null background for
        // outside-touch dismissal.
        dropDownWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x00C6C2C2);
        dropDownWindow.setBackgroundDrawable(dw);
        // Dismissing restores the down-arrow icon of the current style; the rl_drop click sets the
        // up arrow when the popup opens.
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if ("1".equals(LoginFragment.getLoginStyle(LoginFragment.this))) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }

        });
    }

    /**
     * Entry point used by onEvent. It passes the four values unchanged to loginThirdParty.
     */
    public final void loginWithThirdParty(final String thirdPartyType, final String openId, final String unionId, final String nickname) {
        loginThirdParty(thirdPartyType, openId, unionId, nickname);
    }

    /**
     * Looks up the Material snackbar's text view by its library id and sets its gravity.
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View snackBarView = snackbar.getView();
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setGravity(gravity);
    }

    /**
     * Reuses one dialog. The server text is shown under a fixed lead line, cancel only closes the
     * dialog, and OK opens LoginSmsActivity and then closes it.
     */
    public final void showLoginFailDialog(String title) {
        if (errorDialog == null)
            errorDialog = new MessageDialog(context);

        errorDialog.showWithButtons("登录失败，尝试短信快捷登录\n" + title, "确定", "取消");
        errorDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });

        errorDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, LoginSmsActivity.class);
                startActivity(it);
                errorDialog.dismiss();
            }
        });
    }

    /**
     * Whatever this callback returns, privacyChecked stays unchanged, so later attempts show the
     * dialog again until the checkbox is ticked. "qq", "weibo" and "wechat" start those logins;
     * any other type, such as the "account" that submitLogin passes, runs the password path.
     */
    public final void showPrivacyDialog(final String type) {
        final PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(context);
        privacyConfirmDialog.showDialog(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (type.equals("qq")) {
                    ThirdLoginUtils.loginByQq(context, getActivity(), true);
                } else if (type.equals("weibo")) {
                    ThirdLoginUtils.loginByWeibo(context, getActivity(), true);
                } else if (type.equals("wechat")) {
                    ThirdLoginUtils.loginByWechat(context, getActivity(), true);
                } else {
                    //手机号密码登录
                    if (!AccountUtils.interceptLogin(context, etUserName.getText().toString().trim())) {
                        setInputsEnabled(false);
                        triggerLoginRequest(LoginFragment.this, etUserName.getText().toString(), etPassword.getText().toString());
                    }
                }
                // Function0<Unit> is implemented from Java, so returning null stands in for Unit.
                return null;
            }
        });
    }

    /**
     * These static helpers only read fields or forward to members, with no extra logic. The
     * anonymous callbacks in this class use several of them, such as getToast, triggerGotoMain,
     * refreshLoginView and triggerLoginRequest.
     */
    public static Toast getToast(LoginFragment loginFragment) {
        return loginFragment.toast;
    }

    public static String getLoginStyle(LoginFragment loginFragment) {
        return loginFragment.loginStyle;
    }

    public static PopupWindow getDropDownWindow(LoginFragment loginFragment) {
        return loginFragment.dropDownWindow;
    }

    public static void triggerUpdateLoginButton(LoginFragment loginFragment) {
        loginFragment.updateLoginButtonState();
    }

    public static boolean isErrorShown(LoginFragment loginFragment) {
        return loginFragment.errorShown;
    }

    public static void setErrorShown(LoginFragment loginFragment, boolean value) {
        loginFragment.errorShown = value;
    }

    public static void refreshLoginView(LoginFragment loginFragment) {
        loginFragment.setupArguments();
    }

    public static void triggerLogin(LoginFragment loginFragment) {
        loginFragment.submitLogin();
    }

    public static void triggerGotoMain(LoginFragment loginFragment) {
        loginFragment.gotoMainAndFinish();
    }

    public static void triggerLoginRequest(LoginFragment loginFragment, String username, String password) {
        loginFragment.doLogin(username, password);
    }

    public static void setFragmentInputsEnabled(LoginFragment loginFragment, boolean enabled) {
        loginFragment.setInputsEnabled(enabled);
    }

    public static void setSnackbarGravity(LoginFragment loginFragment, Snackbar snackbar, int gravity) {
        loginFragment.setSnackbarGravity(snackbar, gravity);
    }

    public static void triggerLoginFailDialog(LoginFragment loginFragment, String title) {
        loginFragment.showLoginFailDialog(title);
    }

    public static ProgressDialog getLoginProgressDialog(LoginFragment loginFragment) {
        return loginFragment.loginProgressDialog;
    }

    public static MessageDialog getErrorDialog(LoginFragment loginFragment) {
        return loginFragment.errorDialog;
    }

    public static ProgressDialog getAuthProgressDialog(LoginFragment loginFragment) {
        return loginFragment.authProgressDialog;
    }

    @Override
    public int getLayoutId() {
        // Stores the login style here, so loginStyle is set only once the layout has been
        // requested. Style "1" gets the no-background layout, which is the one with underline
        // views.
        this.loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(this.loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }

    /**
     * One handler serves both the ButterKnife-bound ids listed here and the views given this
     * listener in bindListeners. Ids that appear in neither place never reach it.
     */
    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            // With one-click login enabled, "comeType" = "pwd" is written into this fragment's own
            // argument bundle, and that bundle is passed to OneClickLoginFragment. Otherwise the
            // SMS activity opens and the host closes, using finishActivity for a LoginActivity
            // host.
            case R.id.tv_sms_login:
                if (RegistUtils.isOneClickLoginEnabled(context)) {
                    getArguments().putString("comeType", "pwd");
                    startFragment(OneClickLoginFragment.newInstance(getArguments()));
                } else {
                    startActivity(new Intent(context, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.btn_qq:
                // Each third-party button goes through the same privacy gate as the password login
                // and passes its own type string to showPrivacyDialog.
                if (needPrivacy && !privacyChecked) {
                    showPrivacyDialog("qq");
                } else {
                    ThirdLoginUtils.loginByQq(context, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (needPrivacy && !privacyChecked) {
                    showPrivacyDialog("weibo");
                } else {
                    ThirdLoginUtils.loginByWeibo(context, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (needPrivacy && !privacyChecked) {
                    showPrivacyDialog("wechat");
                } else {
                    ThirdLoginUtils.loginByWechat(context, getActivity(), true);
                }
                break;
            case R.id.rl_drop:
                LogUtils.e("linear_dropdown", "linear_dropdown");
                // Toggles the popup, opened 15dp below the username field, and swaps the arrow to
                // its up or collapse form. The dismiss listener swaps it back.
                if (dropDownWindow != null) {
                    if (!dropDownWindow.isShowing()) {
                        dropDownWindow.showAsDropDown(etUserName, 0, DensityUtils.dp2px(context, 15.0f));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        dropDownWindow.dismiss();
                    }
                }
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.regist:
                // Registration opens only when interceptRegister returns false.
                if (!AccountUtils.interceptRegister(context)) {
                    IntentNavigator.openRegistration(context);
                }
                break;
            case R.id.tv_privacy:
                IntentNavigator.openPrivacyPolicy(context);
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(context);
                break;
            case R.id.iv_select_privacy_login:
                // Flips privacyChecked and swaps the icon. Style "1" uses the plain icon and other
                // styles tint it white, the same as setupArguments.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.forget:
                RegistUtils.goToForgetPassword(context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bus registration made in setupArguments.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEvent(Webview_ThirdWebLoginEvent event) {
        // Only events whose from type is "from_login" are handled, so results meant for other
        // screens pass through. The toast is created once and reused, and loginThirdParty later
        // cancels it.
        if ("from_login".equals(event.getFromType())) {
            String type = event.getThirdLoginPlatType();
            String openid = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            String username = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openid + "; unionId: " + unionId + "; etUserName: " + username);
            if (toast == null) {
                toast = Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            loginWithThirdParty(type, openid, unionId, username);
        }
    }

    @Override
    public void loadData() {
        // When base settings are already loaded, setup runs at once. Otherwise the failed view
        // gets a click handler that leaves for the main screen, the loading view is shown, and the
        // settings are requested.
        if (AppSettings.getInstance().isBaseSettingLoaded()) {
            setupArguments();
        } else {
            loadingView.showFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    triggerGotoMain(LoginFragment.this);
                }
            }, 0);
            loadingView.showLoading(false);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback() {
                @Override
                public void onBaseSettingReceived(boolean useNetwork) {
                    loadingView.dismissLoadingView();
                    loadingView.dismissFailedView();
                    refreshLoginView(LoginFragment.this);
                }
            });

        }
    }

    /**
     * Disables the inputs, shows the auth dialog when it exists and is not already showing, and
     * posts the four values. onAfter restores the inputs, closes the dialog and cancels the toast.
     */
    public final void loginThirdParty(final String thirdPartyType, final String openId, final String unionId, final String nickname) {
        setInputsEnabled(false);
        if (authProgressDialog != null && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickname", nickname);
        RetrofitManager.getInstance().create(RegisterApi.class).thirdLogin(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorType) {
                new StringBuilder().append("onFail:").append(errorType);
            }

            @Override
            public void onAfter() {
                try {
                    setInputsEnabled(true);
                    if (authProgressDialog != null && authProgressDialog.isShowing()) {
                        authProgressDialog.dismiss();
                    }
                    getToast(LoginFragment.this).cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> baseEntity) {
                try {
                    // onSuc acts only when ret is 0. It re-initialises settings, clears the
                    // cookies, the parent forum list and the UserManager state, and then stores
                    // the new login type and user.
                    if (baseEntity.getRet() == 0) {
                        AppSettings.getInstance().init();
                        //清楚缓存cookie
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        UserManager.getInstance().clear();
                        final UserDataEntity data = baseEntity.getData();
                        AccountUtils.saveLoginType(thirdPartyType, data.getUser_id());
                        UserDbManager.getInstance().saveUser(data);
                        // The app leaves for the main screen before the LoginEvent is posted, so
                        // the event goes out while the host may already be finishing.
                        triggerGotoMain(LoginFragment.this);
                        final LoginEvent loginEvent = new LoginEvent();
                        MyApplication.getBus().post(loginEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(final BaseEntity<UserDataEntity> baseEntity, int ret) {
                new StringBuilder().append("onOtherRet:").append(ret);
                // Only ret 1008 is handled. It opens ThirdLoginBindPhoneActivity when the bind
                // mode is 1, and ThirdLoginFillUserInfoActivity with "comeType" = "phone"
                // otherwise. Either way the open id, type, returned nickname and union id are
                // passed on, and the server text is shown in a toast. Other codes do nothing here.
                if (baseEntity.getRet() == 1008) {
                    String username = baseEntity.getData().getNickname();
                    Intent it = null;
                    if (AppSettings.getInstance().getThirdLoginBindMode() == 1) {
                        it = new Intent(context, ThirdLoginBindPhoneActivity.class);
                    } else {
                        it = new Intent(context, ThirdLoginFillUserInfoActivity.class);
                        it.putExtra("comeType", "phone");
                    }
                    it.putExtra("third_login_open_id", openId);
                    it.putExtra("third_login_type", thirdPartyType);
                    it.putExtra("third_login_username", username);
                    it.putExtra("third_login_unionId", unionId);
                    Toast.makeText(context, "" + baseEntity.getText(), Toast.LENGTH_SHORT).show();
                    context.startActivity(it);
                }


            }
        });
    }
}

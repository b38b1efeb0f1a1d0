/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a code, and then logs
 * in with that code. init picks a layout from the remote login config and asks AppSettings for
 * base settings. When they arrive, onBaseSettingReceived sets up the country-code row and asks the
 * server whether an image code is required. That reply sets imageVerifyState and sessKey, which
 * then gate the SMS request, the login button and the send call. A successful send starts a
 * 90-second countdown; a non-null countDownTimer freezes the SMS button state until it ends. A
 * successful login stores the user, binds push and the account, closes the tracked login
 * activities and opens the main tab screen if it is absent.
 */
package com.pelmevex.app89296.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.entity.login.CountryDetailEntity;
import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.LoginBackgroundHelper;
import com.pelmevex.app89296.util.LoginPresenter;
import com.pelmevex.app89296.util.PhoneNumberUtils;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.wedgit.WarningView;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.RegistUtils;
import com.qianfanyun.base.util.UserStorageUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtil;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.AppSettings;

import setting.BaseSettingCallback;

import retrofit2.Call;

import dialog.LoadingDialogFactory;
import account.UserManager;
import api.RegisterApi;
import network.RetrofitManager;
import push.PushManager;

/**
 * Acts as the click listener for every wired view through the single onClick switch, and as the
 * BaseSettingCallback that AppSettings reports back to after requestBaseSetting.
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingCallback {
    /**
     * Used when the phone field is empty: the SMS button is clickable with the idle color for the
     * current style.
     */
    public static final int STATE_READY = 1;
    /**
     * Used when the phone field has text or a countdown has just ended: the button is clickable
     * with the highlight color in both styles.
     */
    public static final int STATE_RESET = 2;
    /**
     * Makes the button unclickable and starts the countdown; while the timer runs, every other
     * state request is ignored.
     */
    public static final int STATE_COUNTING = 3;
    /**
     * Countdown length in seconds; startCountDown multiplies it by 1000 to give 90000 ms with 1000
     * ms ticks.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    public Context context;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Holds the server's "open" value from checkImageVerify; at 1, an image code is required both
     * to send an SMS and to make the login button clickable.
     */
    public int imageVerifyState = 0; // 是否需要显示图片验证码
    /**
     * Stays empty until the first image-code check succeeds; after that it is sent back with each
     * SMS request and each captcha refresh.
     */
    public String sessKey = ""; // 验证码的sessKey

    public LoginPresenter presenter;

    public Activity activity;

    /**
     * Non-null only while a countdown is running; updateSmsButtonState checks this first and does
     * nothing while it is set.
     */
    public CountDownTimer countDownTimer;
    public ProgressDialog sendingDialog;
    public ProgressDialog loginDialog;

    /**
     * Value "1" selects the no-background layout with dividers and blue colors; any other value
     * uses the default layout and white-on-dark colors.
     */
    public String loginStyle = "2";
    /**
     * These views are found only in the style "1" layout and stay null otherwise, so their focus
     * listeners are registered only for that style.
     */
    public View phoneDivider, codeDivider, smsDivider;

    /**
     * Read from the "canStPrivacy" extra and defaults to true; when true, both the SMS request and
     * login ask for consent first.
     */
    public boolean canStPrivacy = false; // 判断是否需要进行隐私协议
    /**
     * Toggled by tapping the privacy icon, or set to true when the user accepts the consent
     * dialog.
     */
    public boolean privacyChecked = false;

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // A null anywhere in this chain throws, and the catch below falls back to the default
            // layout with style "2".
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();

                // If getStyle returns null, equals throws here and the same catch restores the
                // default layout.
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneDivider = findViewById(R.id.v_edit_num);
                    codeDivider = findViewById(R.id.v_edit_codeIv);
                    smsDivider = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reset so the later style checks match the layout that was actually inflated.
            loginStyle = "2";
            setContentView(R.layout.activity_sms_login);
        }
        // Must run after setContentView, because the bound view IDs come from whichever layout was
        // chosen above.
        ButterKnife.bind(this);
        // Registers for bus events so onEvent receives the country picked in
        // SelectCountryActivity; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Style "1" uses the plain icon; the other style tints it white to show on the dark
        // background.
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }

        if (getIntent() != null) {
            // The text is set before setListener attaches the watchers, so no watcher fires for
            // this prefill.
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtil.isEmpty(phone)) {
                et_phone.setText(phone);
            }

            // A missing extra counts as true, so consent is required unless the caller passes
            // false.
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (canStPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }

        PrivacyTextUtils.INSTANCE.setPrivacyText(tvDescPrivacy, tvService, tvPrivacy);

        setListener();
        // Besides building both dialogs, this makes the login button unclickable and puts the SMS
        // button in STATE_READY.
        initProgressDialogs();
        // The loading view stays up until the image-code check's onAfter dismisses it, or until
        // onBaseSettingReceived replaces it with the failure view.
        mLoadingView.showLoading(false);
        LoginBackgroundHelper.setLoginBackground(this.givBg);
        // The request is asynchronous; setupCountryLayout and the image-code check wait for the
        // callback in onBaseSettingReceived.
        AppSettings.getInstance().requestBaseSetting(this);
    }

    @Override
    public void setAppTheme() {
        // 当登录状态栏是白色背景
        if (ConfigHelper.isLoginStatusWhite(this)) {
            // Dark status-bar icons are used only for style "1" on a white login status bar;
            // otherwise the icons stay light.
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.release();
        }
    }

    private void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String inputNum = s.toString();
                // Only a toast is shown; the text is kept, and the real check is
                // PhoneNumberUtils.isValid in requestSmsCode and attemptLogin.
                if (!ContentSpanUtil.isNumeric(inputNum)) {
                    Toast.makeText(getContext(LoginSmsActivity.this), "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputNum = s.toString();
                // Any non-empty phone moves the SMS button to the highlight color. Clearing the
                // field returns it to idle, but neither change applies during a countdown.
                if (!StringUtil.isEmpty(inputNum)) {
                    updateSmsButtonState(STATE_RESET);
                } else {
                    updateSmsButtonState(STATE_READY);
                }
                updateLoginButtonState();
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the image code reapplies the SMS button state based on the phone field,
                // exactly as the phone watcher does.
                String phone = et_phone.getText().toString();
                if (!StringUtil.isEmpty(phone)) {
                    updateSmsButtonState(STATE_RESET);
                } else {
                    updateSmsButtonState(STATE_READY);
                }
                updateLoginButtonState();
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS code has no effect on the SMS button, only on whether login is
                // clickable.
                updateLoginButtonState();
            }
        });

        // Only style "1" inflates the divider views; in the other layout they are null and would
        // throw here.
        if (loginStyle.equals("1")) {
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The divider under the focused field turns blue and returns to the
                        // unselected color when focus leaves.
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking this activity lets AccountManager.finishAll close it after a successful login;
        // onDestroy removes it again.
        AccountManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Canceling stops further onTick calls, which would otherwise keep writing to
        // tv_get_message after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 释放资源
        if (presenter != null) {
            presenter.release();
        }
        AccountManager.getInstance().removeActivity(this);
    }

    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_select_privacy_login:
                // Flips the consent flag and swaps the icon to match.
                if (privacyChecked) {
                    setPrivacyChecked(false);
                } else {
                    setPrivacyChecked(true);
                }
                break;
            case R.id.tv_service:  // 服务协议
                IntentNavigator.openServiceProvision(this.mContext);
                break;
            case R.id.tv_privacy:  // 隐私
                IntentNavigator.openPrivacyPolicy(this.mContext);

                break;
            case R.id.rl_country:  // 国际地区
                // The chosen country comes back as a bus event handled in onEvent, not as an
                // activity result.
                intent = new Intent(this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_message:
                // Cheap checks run in order: phone present, then image code present if required,
                // then consent. requestSmsCode then runs the full number check.
                if (StringUtil.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if (imageVerifyState == 1 && StringUtil.isEmpty(et_check.getText().toString())) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                } else {
                    if (canStPrivacy && !privacyChecked) {
                        // Accepting the dialog ticks the box and continues with the request; if it
                        // is dismissed, nothing is sent.
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setPrivacyChecked(true);
                                requestSmsCode();
                                return null;
                            }
                        });
                    } else {
                        requestSmsCode();
                    }
                }
                break;
            case R.id.btn_login:  // 登录
                attemptLogin();
                break;
            case R.id.tv_regist:
            case R.id.tv_regist_login:  // 新人注册
                navigateToRegist(false);
                break;
            case R.id.tv_forget:
                RegistUtils.openForgetPassword(this);
                break;
            case R.id.tv_password_login:  // 账号登录
                // Switches to password login, passing fill_account through (true by default), and
                // finishes this screen so it leaves the back stack.
                intent = new Intent(this, LoginActivity.class);

                if (getIntent() != null) {
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }

                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and opens nothing else.
        finish();
    }

    /**
     * 根据输入框状态更新登录按钮
     */
    private void updateLoginButtonState() {
        // Prefixing "" turns each Editable into a plain String. For example, phone "13800000000"
        // and SMS code "123456" with an empty image code make the button clickable when
        // imageVerifyState is 0, but not when it is 1.
        String phone = "" + et_phone.getText().toString();
        String imageCode = "" + et_check.getText().toString();
        String code = "" + et_check_sms.getText().toString();
        if (imageVerifyState == 0) {
            if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(code)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(code) || StringUtil.isEmpty(imageCode)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }
    }

    /**
     * 根据配置初始化国家/区号布局
     */
    private void setupCountryLayout() {
        // When the setting equals 1, the country row is shown with the default country and code.
        // The phone length limit then comes from that default code, and the button and title
        // margins grow to fit the extra row.
        if (AppSettings.getInstance().getOpenIntelPhone() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(AppSettings.getInstance().getDefaultCountry());
            tv_phone.setText(AppSettings.getInstance().getDefaultIntelCode());
            rl_country.setOnClickListener(this);

            // The cast requires btn_login to sit directly inside a LinearLayout in both layouts;
            // any other parent would throw ClassCastException.
            LinearLayout.LayoutParams loginLayoutParams = (LinearLayout.LayoutParams) btn_login
                    .getLayoutParams();
            loginLayoutParams.setMargins(0, DensityUtils.dp2px(this, 25), 0, 0);
            btn_login.setLayoutParams(loginLayoutParams);

            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getDefaultIntelCode()))};
            et_phone.setFilters(filters);

            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) tvTitle
                    .getLayoutParams();
            titleLayoutParams.setMargins(0, DensityUtils.dp2px(this, 35), 0, 0);
            tvTitle.setLayoutParams(titleLayoutParams);
        } else {
            rl_country.setVisibility(View.GONE);
            // Without international numbers, style "1" shows a static "手机号" label in place of the
            // code, and the other style hides it.
            if (loginStyle.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            // Domestic numbers are capped at 11 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }
    }

    /**
     * 启动验证码按钮计时器
     */
    private void startCountDown() {
        // Ticks land about once per second; at millisUntilFinished 45300, the label becomes
        // "45秒后重获" by integer division.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tv_get_message.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            public void onFinish() {
                // Clearing the field first is required, because updateSmsButtonState ignores every
                // call while countDownTimer is non-null.
                countDownTimer = null;
                updateSmsButtonState(STATE_RESET);
            }

        }.start();
    }

    /**
     * 发送短信验证码接口
     */
    private void sendSmsCode(String userPhone, String yzm) {

        // phone is the formatted number from requestSmsCode, and code is the image code, empty
        // when none is required.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", userPhone);
        map.put("code", yzm);
        map.put("type", 2);// 短信验证类别
        // Carries the key from the last image-code check so the server can match the typed code to
        // the captcha it served.
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class)
                .sendSmsCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {

            @Override
            public void onSuc(BaseEntity<String> entity) {

                try {
                    // Only ret 0 starts the countdown; other return codes are routed to
                    // onOtherRet.
                    if (entity.getRet() == 0) {
                        updateSmsButtonState(STATE_COUNTING);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int errCode) {

            }

            @Override
            public void onAfter() {
                // Dismisses the sending dialog that requestSmsCode showed, if it is still up.
                if (getSendingDialog(LoginSmsActivity.this) != null && getSendingDialog(LoginSmsActivity.this).isShowing()) {
                    getSendingDialog(LoginSmsActivity.this).dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> dataBeanBaseEntity, int ret) {
                // Ret 709 opens registration with the typed phone prefilled. Any other code
                // fetches a fresh captcha when one is required and clears the typed image code.
                if (ret == 709) {
                    navigateToRegist(true);
                } else {
                    if (imageVerifyState == 1) {
                        // 重新获取图片验证码
                        isAllowOpenImageVerify_v5(sessKey);
                    }
                    // 清空图片验证码输入
                    et_check.setText("");
                }
            }

        });
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {

        String finalPhone;
        // In international mode the number is sent as "<code> <number>", for example "+852" and
        // "91234567" becoming "+852 91234567". It is validated against the shown code, while
        // domestic mode checks the bare number against DEFAULT_PREFIX.
        if (AppSettings.getInstance().getOpenIntelPhone() == 1) {
            finalPhone = tv_phone.getText().toString().trim()
                    + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(tv_phone.getText()
                    .toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            finalPhone = et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX,
                    et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        // Stays empty when no image code is required (a null field would stop the request).
        String yzm = "";
        // Rechecked here because this method can also be reached from the consent dialog and the
        // static helper, not only from the click handler.
        if (imageVerifyState == 1) {
            yzm = et_check.getText().toString();
            if (StringUtil.isEmpty(yzm)) {
                warningView.showWarning(getResources()
                        .getString(R.string.check_verify_code));
                return;
            }
        }

        // Shown before the request starts and dismissed in the send callback's onAfter.
        sendingDialog.show();
        // Clearing the old code also fires the SMS-code watcher, which makes the login button
        // unclickable until a new code is typed.
        et_check_sms.setText("");

        // 调接口发送短信验证码
        sendSmsCode(finalPhone, yzm);

    }

    /**
     * 登录操作
     */
    public final void attemptLogin() {
        // country holds the dialing code only in international mode; otherwise it stays empty and
        // is stored as such on success.
        String country = "";

        if (AppSettings.getInstance().getOpenIntelPhone() == 1) {
            country = tv_phone.getText().toString().trim();
        }

        String finalPhone;
        if (AppSettings.getInstance().getOpenIntelPhone() == 1) {
            finalPhone = tv_phone.getText().toString().trim()
                    + " " + et_phone.getText().toString().trim();
        } else {
            finalPhone = et_phone.getText().toString().trim();
        }

        // Applies the same validity rule as requestSmsCode, so a number that could receive a code
        // can also log in.
        if ( AppSettings.getInstance().getOpenIntelPhone() == 1) {
            if (!PhoneNumberUtils.isValid(tv_phone.getText()
                    .toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX,
                    et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        String code = et_check_sms.getText().toString();

        // The phone is checked first, so when both fields are empty only the phone warning
        // appears.
        if (StringUtil.isEmpty(finalPhone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        } else if (StringUtil.isEmpty(code)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // If AccountUtils decides to stop this login, the method returns with inputs still enabled
        // and no dialog shown.
        if (AccountUtils.interceptLogin(context, finalPhone)) {
            return;
        }

        if (canStPrivacy && !privacyChecked) {
            // The copy is needed because country is reassigned above, so it is not effectively
            // final and cannot be captured by the anonymous class.
            String finalCountry = country;
            new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setInputsEnabled(false);
                    loginDialog.show();
                    String countryName = tv_country.getText().toString();
                    loginWithSms(finalPhone, code, finalCountry, countryName);
                    return null;
                }
            });
        } else {
            // Inputs stay disabled and the dialog stays up until the login callback's onFail or
            // onOtherRet restores them, or success closes the screen.
            setInputsEnabled(false);
            loginDialog.show();
            loginWithSms(finalPhone, code, country, tv_country.getText().toString());
        }
    }

    /**
     * 跳转到注册页面
     */
    public final void navigateToRegist(boolean brandNewUser) {
        Intent intent;
        // Register modes 1 and 2 use phone registration, one-click when RegistUtils reports it
        // available. Other modes open RegistUserInfoActivity, where brandNewUser has no effect.
        if (AppSettings.getInstance().getRegisterMode() == 1 || AppSettings.getInstance().getRegisterMode() == 2) {
            if (RegistUtils.isOneClickRegisterAvailable(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (brandNewUser) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * 使用短信登录
     */
    public final void loginWithSms(String finalPhone, String code, String country, String countryName) {
        // Only phone and verifyCode go to the server; country and countryName are used only to
        // fill the stored user entity on success.
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("phone", finalPhone);
        loginMap.put("verifyCode", code);
        RetrofitManager.getInstance().create(RegisterApi.class)
                .smsLogin(loginMap)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> entity) {
                        // Only ret 0 proceeds; the rest of the work is posted on btn_login's
                        // handler to run 1000 ms later.
                        if (entity.getRet() == 0) {
                            btn_login.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    UserDataEntity data = entity.getData();
                                    // In international mode the user record keeps the chosen
                                    // country name and dialing code; otherwise both are stored as
                                    // empty strings.
                                    if (AppSettings.getInstance().getOpenIntelPhone() == 1) {
                                        data
                                                .setCountry(countryName
                                                        + "");
                                        data.setIntelcode(country + "");
                                    } else {
                                        data.setCountry("");
                                        data.setIntelcode("");
                                    }
                                    // The user is saved with login type "phone" before push
                                    // binding and any account binding run.
                                    UserStorageUtils.saveUser(getContext(LoginSmsActivity.this), data, "phone");

                                    // 绑定userId到推送
                                    PushManager.getInstance().bindUserId(data.getUser_id() + "");
                                    // When binding is enabled, success and failure both finish the
                                    // login the same way and differ only in the order of the save
                                    // and report calls.
                                    if (UserManager.getInstance().isBindEnabled()) {
                                        // id bind
                                        AccountUtils.bindAccount(new AccountUtils.AccountCheckCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                AccountUtils.reportLogin("SMS", data.getUser_id());
                                                AccountUtils.saveSmsAccount(data);
                                                AccountUtils.notifyLoginSuccess(data);
                                                // 同时im登陆
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                // finishAll closes every activity tracked by
                                                // AccountManager. callFinishActivity then opens
                                                // MainTabActivity if absent and sets result 1001
                                                // before the dialog is dismissed.
                                                AccountManager.getInstance().finishAll();
                                                callFinishActivity(LoginSmsActivity.this);
                                                getLoginDialog(LoginSmsActivity.this).dismiss();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                AccountUtils.saveSmsAccount(data);
                                                AccountUtils.reportLogin("SMS", data.getUser_id());
                                                AccountUtils.notifyLoginSuccess(data);
                                                // 同时im登陆
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                AccountManager.getInstance().finishAll();
                                                callFinishActivity(LoginSmsActivity.this);
                                                getLoginDialog(LoginSmsActivity.this).dismiss();
                                            }
                                        });
                                    } else {
                                        AccountUtils.saveSmsAccount(data);
                                        AccountUtils.reportLogin("SMS", data.getUser_id());
                                        AccountUtils.notifyLoginSuccess(data);
                                        // 同时im登陆
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        AccountManager.getInstance().finishAll();
                                        callFinishActivity(LoginSmsActivity.this);
                                        getLoginDialog(LoginSmsActivity.this).dismiss();
                                    }
                                }

                            }, 1000);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int errCode) {
                        // A failed request re-enables the inputs so the user can retry with the
                        // same code.
                        setInputsEnabled(true);
                        getLoginDialog(LoginSmsActivity.this).dismiss();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> dataBeanBaseEntity, int ret) {
                        // Server-side rejections, such as a wrong code, restore the screen the
                        // same way as a network failure.
                        getLoginDialog(LoginSmsActivity.this).dismiss();
                        setInputsEnabled(true);
                    }

                });
    }

    /**
     * 检测是否显示图片验证码接口
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {

        // The first call passes "" from onBaseSettingReceived; later calls pass the key kept from
        // the previous response.
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).checkImageVerify(map)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onAfter() {
                        // Dismisses the loading view that init showed, so the screen becomes
                        // usable after this first check.
                        getLoadingView(LoginSmsActivity.this).dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable throwable, int errCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> dataBeanBaseEntity, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                        try {
                            // 更新sessKey及是否需要图片验证码
                            LoginSmsActivity.this.sessKey = entity.getData().getSessKey();
                            imageVerifyState = entity.getData().getOpen();
                            if (imageVerifyState == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // A JPEG data-URL prefix, if present, is stripped before Base64
                                // decoding; without the prefix, replace changes nothing.
                                byte[] decodedString = Base64.decode(entity.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                                // Tapping the image asks for a new captcha with the current key,
                                // which also updates sessKey and imageVerifyState.
                                imv_check.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                                    }
                                });
                            } else {
                                // With open not equal to 1, the block is hidden, and
                                // updateLoginButtonState ignores the image-code field when the
                                // value is 0.
                                rl_check.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A null data object or a bad image stops here; fields already
                            // assigned above keep their new values.
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * Bus subscriber fed by SelectCountryActivity; it updates the shown country and the dialing
     * code used when building the phone string.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            tv_country.setText(entity.getCountry());
            tv_phone.setText(entity.getMobile_prefix());
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialogs() {
        // Login stays unclickable until the text watchers see a phone number and a code.
        btn_login.setClickable(false);
        sendingDialog = LoadingDialogFactory.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        loginDialog = LoadingDialogFactory.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        // Sets the initial idle look of the SMS button for the current style.
        updateSmsButtonState(STATE_READY);
    }

    /**
     * 设置输入框可用
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            // Covers the phone, image-code, register and forget views; the try keeps a view error
            // from breaking the caller.
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 刷新获取验证码按钮状态
     */
    private void updateSmsButtonState(int newState) {
        // Every state change is dropped while a countdown runs. For example, typing in the phone
        // field during the countdown requests STATE_RESET, but the label keeps counting.
        if (countDownTimer == null) {
            switch (newState) {
                case STATE_READY:
                    tv_get_message.setClickable(true);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#99FFFFFF")); // 60%不透明度的白色
                    }
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case STATE_RESET:
                    tv_get_message.setClickable(true);
                    // The reset color is the same in both styles, unlike the other two states.
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case STATE_COUNTING:
                    tv_get_message.setClickable(false);
                    if (loginStyle.equals("1")) {
                        // Style "1" shows a translucent blue while counting; the other style uses
                        // opaque white.
                        tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                    } else {
                        tv_get_message.setTextColor(0xffffffff);
                    }
                    // The first label is written here because CountDownTimer only calls onTick
                    // after it starts.
                    tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                    // startCountDown assigns countDownTimer, which locks out further state changes
                    // until onFinish clears it.
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 登录完成或者重新登录时结束此Activity
     */
    private void finishActivity() {
        // Opens the main tab screen when it is not running, so the user does not land on an empty
        // task after login.
        if (ActivityUtils.isMainActivityAbsent()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        // The caller receives result code 1001 when this screen closes after login.
        setResult(1001);
        activity.finish();
    }

    /**
     * The static helpers from here down take the activity as an argument and read, set or call the
     * matching instance member; several are used by the anonymous callbacks above.
     */
    public static LoadingView getLoadingView(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.mLoadingView;
    }

    public static Context getContext(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.context;
    }

    public static ProgressDialog getSendingDialog(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.sendingDialog;
    }

    /**
     * Replacing the timer also changes whether updateSmsButtonState accepts new states, since that
     * check looks only at this field.
     */
    public static void setTimer(LoginSmsActivity loginSmsActivity, CountDownTimer timer) {
        loginSmsActivity.countDownTimer = timer;
    }

    public static void callUpdateSmsButton(LoginSmsActivity loginSmsActivity, int state) {
        loginSmsActivity.updateSmsButtonState(state);
    }

    public static int getImageVerifyState(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.imageVerifyState;
    }

    public static String getSessKey(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.sessKey;
    }

    public static void setImageVerifyState(LoginSmsActivity loginSmsActivity, int state) {
        loginSmsActivity.imageVerifyState = state;
    }

    public static void setSessKey(LoginSmsActivity loginSmsActivity, String sessKey) {
        loginSmsActivity.sessKey = sessKey;

    }

    public static void refreshLoginButton(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.updateLoginButtonState();
    }

    public static ProgressDialog getLoginDialog(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.loginDialog;
    }

    public static void callFinishActivity(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.finishActivity();
    }

    public static void callRequestSmsCode(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.requestSmsCode();
    }

    public static void callNavigateToRegist(LoginSmsActivity loginSmsActivity, boolean brandNewUser) {
        loginSmsActivity.navigateToRegist(brandNewUser);
    }

    public static void callLoginWithSms(LoginSmsActivity loginSmsActivity, String finalPhone, String code, String finalCountry, String countryName) {
        loginSmsActivity.loginWithSms(finalPhone, code, finalCountry, countryName);
    }

    public static void callSetInputsEnabled(LoginSmsActivity loginSmsActivity, boolean enabled) {
        loginSmsActivity.setInputsEnabled(enabled);
    }

    /**
     * The Boolean is unboxed inside setPrivacyChecked, so passing null throws
     * NullPointerException.
     */
    public static void callSetPrivacyChecked(LoginSmsActivity loginSmsActivity, Boolean aBoolean) {
        loginSmsActivity.setPrivacyChecked(aBoolean);
    }

    /**
     * 隐私协议是否选中
     */
    public final void setPrivacyChecked(Boolean isSelected) {
        // The icon choice mirrors init: a plain drawable for style "1" and a white-tinted one for
        // the other style.
        privacyChecked = isSelected;
        if (isSelected) {
            privacyChecked = true;
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
            }
        } else {
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        // On success, the country row is configured first and then the first image-code check runs
        // with an empty key.
        if (isSuccess) {
            setupCountryLayout();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, "数据请求失败");
            // Retrying repeats requestBaseSetting, which calls back into this method with the new
            // result.
            mLoadingView.setOnFailedClickListener(v -> {
                AppSettings.getInstance().requestBaseSetting(LoginSmsActivity.this);
            });
        }
    }
}

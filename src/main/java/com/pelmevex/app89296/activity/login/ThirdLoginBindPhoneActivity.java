/*
 * Runs the screen where a user who signed in with a third-party account binds a phone number
 * before continuing. Once base settings are ready it asks the server whether an image captcha is
 * required. That reply stores sessKey and verifyType, and the SMS request later sends sessKey
 * back. Sending the SMS starts a 90-second countdown that locks the get-code link. Submitting
 * phone and SMS code calls the bind API. On ret 0 it either logs in through ThirdLoginHelper or
 * opens ThirdLoginFillUserInfoActivity with the third-party details read from the launching
 * intent. Country picks and code-clear requests arrive as event-bus calls to the onEvent methods.
 */
package com.pelmevex.app89296.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import event.BindSuccessEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.login.CountryDetailEntity;
import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.PhoneNumberUtils;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.util.ThirdLoginHelper;
import com.pelmevex.app89296.wedgit.WarningView;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app89296.wedgit.MessageDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.pelmevex.app89296.util.EventBusUtil;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtil;
import com.wangjing.utilslibrary.StringUtil;

import dialog.LoadingDialogFactory;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import service.LoginTipApi;

import api.RegisterApi;

import settings.AppSettings;
import setting.BaseSettingCallback;

import network.RetrofitManager;

import retrofit2.Call;

import event.ClearCodeEvent;

import config.ConfigManager;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used three ways: as the request parameter name for the phone, as the intent extra key for
     * it, and as the comeType value sent to the fill-info screen.
     */
    public static final String KEY_PHONE = "phone";
    /**
     * The three states accepted by setGetMessageState. NORMAL and RESEND render the same clickable
     * link, while COUNTDOWN disables it and starts the timer.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RESEND = 2;
    public static final int STATE_COUNTDOWN = 3;
    public static final int PHONE_LENGTH = 11;
    /**
     * startCountDown multiplies this by 1000, so the timer runs 90000 ms with a 1000 ms tick.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.et_check_sms)
    EditText etChecksms;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.country_divider)
    View countryDivider;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;
    /**
     * Set from the captcha response's open field. 1 shows the image captcha row and makes the
     * get-code click require captcha text; 0 sends the SMS without it. Until that response arrives
     * it stays 0.
     */
    public int verifyType = 0;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Non-null only while a countdown runs. setGetMessageState ignores every state change while it
     * is set, and onFinish clears it before switching to STATE_RESEND.
     */
    public CountDownTimer countDownTimer;

    public ProgressDialog sendingDialog;
    /**
     * Session key returned with each captcha. It is passed back when refreshing the captcha and
     * with every SMS request, so the server can match the captcha answer to the image it issued.
     */
    public String sessKey;
    /**
     * Privacy-agreement toggle. When it is false, sending an SMS or binding first shows
     * PrivacyConfirmDialog, and only its confirm button carries the action on.
     */
    public boolean agreed = false;
    public MessageDialog confirmDialog;
    public ProgressDialog requestDialog;
    /**
     * The third_login_* fields are read from the launching intent in init. They are forwarded
     * unchanged to BindAccountActivity, to the direct-login helper or to the fill-info screen.
     */
    public String mUnionId;
    public String mUsername;
    public String mLogintype;
    public String mOpenId;
    public String mNickname;
    public String mGender;
    public String mUsericon;

    @Override
    public void init(Bundle savedInstanceState) {
        // The content view and ButterKnife.bind must come before initView, because initView
        // touches the bound views.
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        ButterKnife.bind(this);
        // The isRegistered check avoids registering twice on the bus; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initView();
        mUnionId = getIntent().getStringExtra("third_login_unionId");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + mUnionId);
        mUsername = getIntent().getStringExtra("third_login_username");
        mLogintype = getIntent().getStringExtra("third_login_type");
        mOpenId = getIntent().getStringExtra("third_login_open_id");
        mNickname = getIntent().getStringExtra("third_login_nickname");
        mGender = getIntent().getStringExtra("third_login_gender");
        mUsericon = getIntent().getStringExtra("third_login_usericon");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + mNickname + "\nthird_login_gender===>" + mGender);
        // prepareBindPage reads country mode from the base settings. When they are not ready yet,
        // the page waits behind the loading view and prepares once the callback fires, whether or
        // not isSuccess is true.
        if (AppSettings.getInstance().isBaseSettingReady()) {
            prepareBindPage();
        } else {
            mLoadingView.showLoading(true);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    prepareBindPage();
                }
            });
        }
        // The login tip request runs independently of base settings and of the captcha request.
        getTip(ThirdLoginBindPhoneActivity.this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.btn_next, R.id.iv_select_privacy_login, R.id.tv_bind_account, R.id.tv_country_name, R.id.tv_get_message, R.id.tv_privacy, R.id.tv_service})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids without a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                submitBindPhone();
                break;

            // rl_finish is not in the @OnClick list. It reaches this case through the
            // setOnClickListener call in initView.
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_country_name:
                // The chosen country comes back through onEvent(CountryDetailEntity) on the bus,
                // not as an activity result.
                Intent intent = new Intent(this, SelectCountryActivity.class);
                this.startActivity(intent);
                break;
            case R.id.tv_bind_account:
                // Passes every third-party extra to the existing-account screen except the user
                // icon.
                Intent intent2 = new Intent(mContext, BindAccountActivity.class);
                intent2.putExtra("third_login_username", mUsername);
                intent2.putExtra("third_login_unionId", mUnionId);
                intent2.putExtra("third_login_open_id", mOpenId);
                intent2.putExtra("third_login_type", mLogintype);
                intent2.putExtra("third_login_nickname", mNickname);
                intent2.putExtra("third_login_gender", mGender);
                mContext.startActivity(intent2);
                break;
            case R.id.iv_select_privacy_login:
                if (agreed) {
                    agreed = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    agreed = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            // The phone field must be non-empty first. With verifyType 1 the captcha field must
            // also be filled; a verifyType other than 0 or 1 sends nothing.
            case R.id.tv_get_message:
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (verifyType == 1) {
                    if (StringUtil.isEmpty(etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without agreement the dialog's confirm marks agreement, updates the checkbox
                    // icon and only then sends. Returning here keeps the send from also happening
                    // right away.
                    if (!agreed) {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.showWithConfirm(new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                agreed = true;
                                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                sendSmsWithImageVerify();
                                return null;
                            }
                        });
                        return;
                    }
                    sendSmsWithImageVerify();
                } else if (verifyType == 0) {
                    // Same agreement gate on the path without a captcha.
                    if (!agreed) {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.showWithConfirm(new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                agreed = true;
                                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                sendSmsWithoutImageVerify();
                                return null;
                            }
                        });
                        return;
                    }
                    sendSmsWithoutImageVerify();
                }
                break;
            case R.id.tv_privacy:
                IntentNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(mContext);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AccountManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Enables Next only when both the phone and SMS code fields are non-empty. Both branches apply
     * the same rule, so the captcha field never affects the button.
     */
    private void refreshNextButton() {
        String phone = "" + etPhone.getText().toString();
        String check = etCheck.getText().toString();
        String smsCode = "" + etChecksms.getText().toString();
        if (verifyType == 0) {
            if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(smsCode)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        } else {
            if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(smsCode)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        }
    }

    /**
     * 设置国家名称
     */
    private void setupCountryViews() {
        // Country mode 1 shows the picker and uses the stored dialing code as the phone label. It
        // also limits the number's length to PhoneNumberUtils.getMaxLength for that code; other
        // modes use the China code's maximum.
        if (AppSettings.getInstance().getCountryMode() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(AppSettings.getInstance().getCountryName());
            tvPhone.setText(AppSettings.getInstance().getCountryCode());
            tvCountryName.setOnClickListener(this);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getCountryCode()))};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(ResUtil.getString(R.string.login_sms_account));
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.CHINA_COUNTRY_CODE))};
            etPhone.setFilters(filters);
        }
    }

    private void startCountDown() {
        // Each tick shows the whole seconds left, e.g. 89400 ms left shows 89 followed by the
        // resend suffix.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Must be cleared before setGetMessageState, otherwise its guard would drop the
                // RESEND update and the link would stay disabled.
                countDownTimer = null;
                setGetMessageState(STATE_RESEND);
            }
        };
        countDownTimer.start();
    }

    private void prepareBindPage() {
        // The loading view is dismissed by the captcha request's onSuc or onOtherRet. On failure
        // it shows a retry that repeats the request with the stored sessKey.
        mLoadingView.showLoading();
        // Uses an empty key for the first captcha request, as the method's own comment requires.
        getAllowOpenImageVerify_v5("");
        setupCountryViews();
        setupPhoneInputHint();
    }

    /**
     * 提交绑定手机号
     */
    private void submitBindPhone() {
        // In country mode the number is sent as label, space, digits: label +1 and digits 5551234
        // give "+1 5551234".
        final String phone;
        if (AppSettings.getInstance().getCountryMode() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        final String smsCode = etChecksms.getText().toString();
        if (AppSettings.getInstance().getCountryMode() == 1) {
            // Checks the digits against tvPhone's dialing code in country mode, or the China code
            // otherwise. A failure warns and stops before the empty checks below run.
            if (!PhoneNumberUtils.isValidPhone(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValidPhone(PhoneNumberUtils.CHINA_COUNTRY_CODE, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        if (StringUtil.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtil.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // The confirm callback here goes straight to binding.
        if (!agreed) {
            PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
            privacyConfirmDialog.showWithConfirm(new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    bindPhoneWithVerifyCode(phone, smsCode);
                    return null;
                }
            });
            return;
        }
        bindPhoneWithVerifyCode(phone, smsCode);
    }

    /**
     * 设置短信按钮状态
     */
    private void setGetMessageState(int state) {
        if (countDownTimer != null) { // 防止在倒数中更新状态
            return;
        }
        // COUNTDOWN sets the starting text, then starts the timer. From then on countDownTimer is
        // non-null, and later calls return at the guard until onFinish.
        switch (state) {
            case STATE_NORMAL:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_RESEND:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTDOWN:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText("90秒后重获");
                startCountDown();
                break;
        }
    }

    /**
     * 手机号输入框HINT
     */
    private void setupPhoneInputHint() {
        // In country mode tvPhone keeps the dialing code set by setupCountryViews. Otherwise this
        // label replaces the one setupCountryViews set, because prepareBindPage calls
        // setupCountryViews first.
        if (AppSettings.getInstance().getCountryMode() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        PrivacyTextUtils.INSTANCE.setupLinks(tvRead, tvPrivacy, tvService);
        confirmDialog = new MessageDialog(mContext);
        // Next stays unclickable until refreshNextButton sees both a phone and an SMS code.
        btnNext.setClickable(false);
        if (ThirdLoginHelper.INSTANCE.isDirectLoginEnabled()) {
            btnNext.setText("注册");
        }
        // Hidden until the captcha response reports verifyType 1.
        rl_check.setVisibility(View.GONE);
        sendingDialog = LoadingDialogFactory.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        requestDialog = LoadingDialogFactory.create(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");
        // Runs while no timer exists, so the guard in setGetMessageState lets it through.
        setGetMessageState(STATE_NORMAL);
        // Also runs again in prepareBindPage once settings are ready, so the country views reflect
        // the loaded settings.
        setupCountryViews();
        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast only warns; text that is not all digits stays in the field.
                if (!ContentSpanUtil.isDigitsOnly(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches behave alike: a non-empty phone shows RESEND and an empty one
                // NORMAL. During a countdown either update is ignored.
                if (verifyType == 0) {
                    if (!StringUtil.isEmpty(s.toString())) {
                        setGetMessageState(STATE_RESEND);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                } else {
                    if (!StringUtil.isEmpty(s.toString())) {
                        setGetMessageState(STATE_RESEND);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                }
                refreshNextButton();
            }
        });

        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty phone with captcha mode on gives NORMAL; every other case gives
                // RESEND, and both are ignored during a countdown.
                if (StringUtil.isEmpty(etPhone.getText().toString()) && verifyType != 0) {
                    setGetMessageState(STATE_NORMAL);
                } else {
                    setGetMessageState(STATE_RESEND);
                }

                refreshNextButton();
            }
        });

        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });
        // The focus listeners below only switch each field's divider colour between the selected
        // and unselected colours.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {
                if (hasfocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {
                if (hasfocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {
                if (hasfocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * 验证图片之前，发送请求不带sessKey，第二次带上sessKey即可
     */
    public void getAllowOpenImageVerify_v5(String sessKey) {
        // The empty first key comes from prepareBindPage. The retry button, image taps,
        // onEvent(ClearCodeEvent) and failed requests all pass the stored sessKey instead.
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).getImgVerifyCode(params).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable cause, int errCode) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    // Stores sessKey and verifyType before any SMS request can read them. Each
                    // captcha refresh overwrites both.
                    ThirdLoginBindPhoneActivity.this.sessKey = data.getData().getSessKey();
                    verifyType = data.getData().getOpen();
                    if (verifyType == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Strips the JPEG data-URI prefix so only Base64 text is decoded, then
                        // turns the bytes into the captcha bitmap.
                        byte[] decode = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);

                        // Tapping the image fetches a new captcha under the current session key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    // An exception anywhere above is caught and printed, and it skips this
                    // dismissal, so the loading view stays up.
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {

            }

        });
    }

    public void getTip(final Context mContext) {
        RetrofitManager.getInstance().create(LoginTipApi.class).getLoginTip().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> data) {
                // A non-empty tip is shown as HTML. An empty one makes the view INVISIBLE, so it
                // keeps its space. Failures and other return codes leave the view unchanged.
                if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This later call is the movement method left in effect, which makes links in
                    // the tip clickable.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip()));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int ret) {

            }

        });
    }

    /**
     * Sent from the country picker. It updates the country name and the dialing-code label that
     * submitBindPhone and requestSendSms later use as the phone prefix.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            tvCountryName.setText(entity.getCountry());
            tvPhone.setText(entity.getMobile_prefix());
        }
    }

    /**
     * Fetches a new captcha and clears both code fields, so stale codes are not resubmitted.
     */
    public void onEvent(ClearCodeEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }

    /**
     * Sends the SMS field's current text as "code". skipCaptchaRefresh true means a failed response does
     * not refresh the captcha.
     */
    public final void sendSmsWithoutImageVerify() {
        final String phone;
        if (AppSettings.getInstance().getCountryMode() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // The SMS field's text is sent as code on this path.
        final String check = etChecksms.getText().toString();
        // The sending dialog is dismissed in PhoneBindCallback.onAfter.
        sendingDialog.show();
        requestSendSms(phone, check, true);
    }

    public final void sendSmsWithImageVerify() {
        final String phone;
        if (AppSettings.getInstance().getCountryMode() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }

        // The captcha path checks the captcha text again and clears any old SMS code before
        // requesting a new one.
        final String check = etCheck.getText().toString();
        if (StringUtil.isEmpty(check)) {
            warningView.showWarning("请先填写图片验证码");
            return;
        }
        etChecksms.setText("");
        sendingDialog.show();
        requestSendSms(phone, check, false);
    }

    /**
     * sessKey is sent whatever skipCaptchaRefresh is. The flag only decides whether PhoneBindCallback
     * refreshes the captcha on failure.
     */
    public final void requestSendSms(final String phone, String code, boolean skipCaptchaRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_PHONE, phone);
        params.put("code", code);
        // The body always carries the phone, the code, type 0 and the stored sessKey.
        params.put("type", 0);
        params.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).sendSmsCode(params).enqueue(new PhoneBindCallback(ThirdLoginBindPhoneActivity.this, skipCaptchaRefresh));
    }

    public final void bindPhoneWithVerifyCode(String phone, String smsCode) {
        // Dismissed in onAfter once the bind request completes.
        requestDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_PHONE, phone);
        params.put("verifyCode", smsCode);
        RetrofitManager.getInstance().create(RegisterApi.class).bindPhone(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable cause, int errCode) {

            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // Only ret 0 continues. On the direct-login path a successful login finishes this
                // screen and posts BindSuccessEvent, while a failure shows the message as a toast.
                if (data.getRet() == 0) {
                    if (ThirdLoginHelper.INSTANCE.isDirectLoginEnabled()) {
                        ThirdLoginHelper.INSTANCE.loginWithThirdAccount(mContext, mGender, mLogintype, mOpenId, mUnionId, "", phone, new ThirdLoginHelper.LoginCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                                EventBusUtil.post(new BindSuccessEvent());
                            }

                            @Override
                            public void onFailure(@NonNull String message) {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Otherwise it sets the is_logined flag and opens the fill-info screen
                        // with the phone and all third-party extras. This activity is not finished
                        // here.
                        ConfigManager.getInstance().putBoolean("is_logined", true);
                        Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", KEY_PHONE);
                        intent.putExtra(KEY_PHONE, phone);
                        intent.putExtra("third_login_unionId", mUnionId);
                        intent.putExtra("third_login_open_id", mOpenId);
                        intent.putExtra("third_login_type", mLogintype);
                        intent.putExtra("third_login_username", mUsername);
                        intent.putExtra("third_login_nickname", mNickname);
                        intent.putExtra("third_login_gender", mGender);
                        intent.putExtra("third_login_usericon", mUsericon);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // A non-zero ret fetches a new captcha and clears the captcha text; the SMS code
                // is kept.
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onAfter() {
                requestDialog.dismiss();
            }

        });
    }

    /**
     * Callback for the SMS request. skipCaptchaRefresh is true on the no-captcha path and false on the
     * captcha path.
     */
    class PhoneBindCallback extends ApiCallback<BaseEntity<String>> {

        /**
         * The same instance as the enclosing activity. ExistingPhoneDialogListener reaches the
         * input fields through it.
         */
        private final ThirdLoginBindPhoneActivity activity;
        private final boolean skipCaptchaRefresh;

        public PhoneBindCallback(ThirdLoginBindPhoneActivity activity, boolean skipCaptchaRefresh) {
            super();
            this.activity = activity;
            this.skipCaptchaRefresh = skipCaptchaRefresh;
        }

        @Override
        public void onFail(Call<BaseEntity<String>> call, Throwable cause, int errCode) {
        }

        @Override
        public void onSuc(BaseEntity<String> data) {
            // Only ret 0 starts the countdown; other codes go to onOtherRet.
            if (data.getRet() == 0) {
                setGetMessageState(STATE_COUNTDOWN);
            }
        }

        @Override
        public void onOtherRet(BaseEntity<String> data, int ret) {
            String text = data.getText();
            // Ret 705 shows a one-button dialog with the server text, or a fixed fallback when
            // that text is empty. The OK listener keeps this callback so it knows which path sent
            // the request.
            if (ret == 705) {
                if (StringUtil.isEmpty(text)) {
                    text = "该手机已被注册";
                }
                confirmDialog.showWithOneButton(text, "确定");
                confirmDialog.getOkButton().setOnClickListener(new ExistingPhoneDialogListener(this));
                if (!skipCaptchaRefresh) {
                    getAllowOpenImageVerify_v5(sessKey);
                }
            } else  {
                // Other codes refresh the captcha and clear both code fields, but only on the
                // captcha path; the path without a captcha leaves everything as it is.
                if (!skipCaptchaRefresh) {
                    getAllowOpenImageVerify_v5(sessKey);
                    etChecksms.setText("");
                    etCheck.setText("");
                }
            }
        }

        @Override
        public void onAfter() {
            sendingDialog.dismiss();
        }
    }

    /**
     * On OK it clears the phone and closes the dialog. On the captcha path it also fetches another
     * captcha and clears both code fields, after the one onOtherRet already requested.
     */
    class ExistingPhoneDialogListener implements View.OnClickListener {
        private final PhoneBindCallback callback;

        public ExistingPhoneDialogListener(PhoneBindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.activity.etPhone.setText("");
            confirmDialog.dismiss();
            if (!callback.skipCaptchaRefresh) {
                getAllowOpenImageVerify_v5(sessKey);
                callback.activity.etChecksms.setText("");
                callback.activity.etCheck.setText("");
            }
        }
    }

}

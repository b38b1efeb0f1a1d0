/*
 * First step of phone-number registration. It picks a layout from the configured login style and
 * waits for the base settings before building the form. It then asks the server whether an image
 * captcha is required and checks the entered number against the current country code. After that
 * it posts the number, the captcha text and the captcha session key to request an SMS code, and on
 * success opens the code-entry screen. The server callbacks, the text watchers and event-bus
 * events all read and write the same fields: sessKey, imageVerifyState, countryCode, phoneMode and
 * privacyChecked.
 */
package com.pelmevex.app89296.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.entity.login.CountryDetailEntity;
import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app89296.util.PhoneNumberUtils;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.LoginBackgroundHelper;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.wedgit.WarningView;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app89296.wedgit.MessageDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtil;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import service.LoginTipApi;

import setting.BaseSettingCallback;
import settings.AppSettings;

import network.RetrofitManager;

import api.RegisterApi;

import dialog.LoadingDialogFactory;

import retrofit2.Call;

import event.ClearCodeEvent;

/**
 * Registration screen that collects a phone number and, when the server asks for it, an image
 * captcha, before any SMS code is sent.
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {

    public static final int PHONE_NUMBER_LENGTH = 11;
    public static final int VERIFY_CODE_LENGTH = 6;
    public static final int COUNTDOWN_SECONDS = 60;
    public static final String CN_CODE = "86";
    public static final String KEY_NAME = "name";
    public static final String KEY_UNIONID = "unionid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    @BindView(R.id.warningview)
    WarningView mWarningView;

    @BindView(R.id.next)
    VariableStateButton next;

    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.giv_bg)
    ImageView givBg;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;

    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;

    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;

    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;

    @BindView(R.id.et_check)
    EditText et_check;

    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    @BindView(R.id.imv_check)
    ImageView imv_check;

    /**
     * Dialog for server errors other than 705 and 1009; dismissHandler closes it 2000 ms after it
     * is shown.
     */
    public AlertDialog alertDialog;

    /**
     * Created lazily on the first send and reused for later sends, so its message is set only
     * once.
     */
    public ProgressDialog progressDialog;

    /**
     * Created in initView and reused for the 705 response, which offers a way to the login page.
     */
    public MessageDialog tipDialog;

    /**
     * Overwritten on each Next tap from whichever phone field the current phoneMode shows, before
     * validation.
     */
    public String phoneNumber;

    /**
     * Read from AppSettings in initView; 1 shows the country picker and the national phone field,
     * any other value shows only etPhone.
     */
    public int phoneMode;

    /**
     * Copied from the server's open flag on each captcha response; 1 means the captcha row is
     * shown and a code must be typed before Next works.
     */
    public int imageVerifyState = 0;

    /**
     * Toggled only by the checkbox icon; confirming the privacy dialog sends the code but leaves
     * this false.
     */
    public boolean privacyChecked = false;
    /**
     * Dialing code without the plus sign, used by PhoneNumberUtils.isValidPhone; it stays "86"
     * unless a non-empty prefix comes from settings or a country event.
     */
    public String countryCode = CN_CODE;
    /**
     * "1" selects the layout without a background and enables its underline views and plain icons;
     * any other value uses the default layout.
     */
    public String loginStyle = "2";
    /**
     * These views exist only in the style "1" layout and are looked up by hand in init, so they
     * stay null otherwise and each use is guarded by a loginStyle check.
     */
    public TextView tvPhone;
    public LinearLayout llPhone;
    public View viewEditNationalPhone, viewEditNum, lineEditCode, viewEditCode;

    /**
     * Captcha session key from the last captcha response; it starts empty and is sent with every
     * captcha refresh and every SMS request so the server can match the typed code.
     */
    public String sessKey = "";

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // Any exception along this config chain is caught below and falls back to the default
            // layout.
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();
                // The style "1" layout has extra underline and label views that ButterKnife does
                // not bind, so they are found here right after setContentView.
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = this.findViewById(R.id.ll_phone);
                    tvPhone = this.findViewById(R.id.tv_phone);
                    viewEditNum = this.findViewById(R.id.v_edit_num);
                    lineEditCode = this.findViewById(R.id.line_edit_code);
                    viewEditNationalPhone = this.findViewById(R.id.v_edit_nnum);
                    viewEditCode = this.findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }
        setSlideBack();
        // Binding has to follow setContentView so the @BindView fields resolve against whichever
        // layout was chosen above.
        ButterKnife.bind(this);
        // Guards against registering twice for the CountryDetailEntity and ClearCodeEvent
        // handlers; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // loadViews reads the phone mode, country name and prefix from AppSettings, so it waits
        // for those settings when they are not loaded yet. The callback runs loadViews whether or
        // not the request succeeded.
        if (AppSettings.getInstance().isBaseSettingLoaded()) {
            loadViews();
        } else {
            // While settings load, the loading view offers a back button that closes the screen.
            mLoadingView.showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.hideBackButton();
                    loadViews();
                }
            });
        }
        // The login tip request does not depend on the base settings, so it starts at once.
        getTip(this);
    }

    /**
     * initView must run before setListener so phoneMode and the input filters are in place before
     * any watcher reacts. The loading view shown here is dismissed by the captcha response.
     */
    private void loadViews() {
        initView();
        setListener();
        mLoadingView.showLoading(false);
        // The first captcha request carries an empty session key; the reply supplies the key used
        // from then on.
        getAllowOpenImageVerify_v5("");
        refreshTexts();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.next, R.id.rl_finish, R.id.tv_privacy, R.id.tv_service, R.id.rl_select_country, R.id.iv_isselect_privacy_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Without the checkbox ticked, a privacy confirmation dialog is shown and its
                // confirm action runs the same validation and send.
                if (privacyChecked) {
                    //注册用户
                    validateAndSendCode();
                } else {
                    new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            validateAndSendCode();
                            return null;
                        }
                    });
                }

                break;

            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_select_country:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            // Flips privacyChecked and swaps the icon; style "1" uses the plain icon, other styles
            // tint it white.
            case R.id.iv_isselect_privacy_register:
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }

                break;
            case R.id.tv_privacy:
                IntentNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(mContext);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a warning and stops: empty number, then
     * invalid for countryCode, then an empty captcha when one is required. Only captcha emptiness
     * is checked here; the server judges the captcha itself.
     */
    private void validateAndSendCode() {
        if (phoneMode == 1) {
            phoneNumber = mPhoneEditText.getText().toString().trim();
        } else {
            phoneNumber = etPhone.getText().toString().trim();
        }

        if (StringUtil.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneNumberUtils.isValidPhone(countryCode, phoneNumber)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }
        if (imageVerifyState == 1) {
            if (StringUtil.isEmpty(et_check.getText().toString())) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
        }
        // The visible dialing code is prepended with a space when present; for example "+44" and
        // "7700900123" become "+44 7700900123". An empty code label sends the bare number.
        String unionPhone = StringUtil.isEmpty(tv_country_code.getText().toString()) ? phoneNumber : tv_country_code.getText().toString() + " " + phoneNumber;
        sendVerifyCode(unionPhone);
    }

    /**
     * Title and button texts are built around string resources so the configured names for phone
     * and SMS appear in them.
     */
    private void refreshTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (loginStyle.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        // Sets the phone keypad type; the numeric check happens in the text watchers.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Asks the server whether an image captcha is open for this session and, if so, shows the
     * image. sessKey and imageVerifyState are updated only on success.
     */
    private void getAllowOpenImageVerify_v5(final String sess_key) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sess_key);
        RetrofitManager.getInstance().create(RegisterApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable throwable, final int code) {
                try {
                    if (mLoadingView != null) {
                        // The failed view's retry uses the current sessKey field rather than the
                        // argument, so a retry after an earlier success keeps that session.
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int code) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    // The new key replaces the old one even when the captcha is closed, so later
                    // SMS requests send the latest key.
                    sessKey = entity.getData().getSessKey();
                    imageVerifyState = entity.getData().getOpen();
                    if (imageVerifyState == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The data-URI prefix is removed so Base64.decode gets only the encoded
                        // payload, which is then decoded into a bitmap.
                        String imageBase_v5 = entity.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decode = Base64.decode(imageBase_v5, Base64.DEFAULT);
                        imv_check.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                        // Tapping the image requests a new captcha under the same session key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        LoginBackgroundHelper.setLoginBackground(givBg);
        // Next starts unclickable; the text watchers, or a phone number passed in the intent,
        // enable it.
        next.setClickable(false);
        tipDialog = new MessageDialog(mContext);
        phoneMode = AppSettings.getInstance().getPhoneMode();
        if (phoneMode == 1) {
            etPhone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                llPhone.setVisibility(View.GONE);
                viewEditNum.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(AppSettings.getInstance().getCountryName());
            tv_country_code.setText(AppSettings.getInstance().getMobilePrefix());
            // The prefix shown to the user keeps its plus sign, while countryCode drops it: "+852"
            // becomes "852". An empty prefix keeps the default "86".
            if (!StringUtil.isEmpty(AppSettings.getInstance().getMobilePrefix())) {
                countryCode = AppSettings.getInstance().getMobilePrefix().replace("+", "");
            }
            // Both phone fields get the same maximum length taken from the current prefix,
            // whichever of them is visible.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getMobilePrefix()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                tvPhone.setVisibility(View.VISIBLE);
                lineEditCode.setVisibility(View.GONE);
                viewEditNationalPhone.setVisibility(View.GONE);
            }
            // Outside national mode, the length limit comes from PhoneNumberUtils.defaultPrefix
            // and not from settings.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.defaultPrefix))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }

        if ("1".equals(loginStyle)) {
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }

        // A "phone" extra is written only into etPhone and enables Next right away, even if a
        // captcha is needed; validateAndSendCode still checks the captcha.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                next.setClickable(true);
            }
        }
        //为隐私协议，用户协议加点击
        PrivacyTextUtils.INSTANCE.setPrivacyLinks(tv_des_privacy, tvPrivacy, tv_service);
    }

    /**
     * The three watchers decide whether Next is clickable: a non-empty phone field plus either a
     * closed captcha or a non-empty captcha field. For example, captcha open, phone "138" and
     * empty code leave it unclickable.
     */
    private void setListener() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-numeric input only triggers a toast; the text is not changed.
                if (!ContentSpanUtil.isNumeric(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyState == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int checkLength = s.toString().trim().length();
                int phoneNationalLength = mPhoneEditText.getText().toString().length();
                int phoneLength = etPhone.getText().toString().length();
                // Because this watcher checks both phone fields, the hidden field is included;
                // with the captcha closed it always enables Next.
                if ((checkLength > 0 && phoneNationalLength > 0) || (checkLength > 0 && phoneLength > 0) || imageVerifyState == 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ContentSpanUtil.isNumeric(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyState == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        // Focus listeners recolor the underlines, which exist only in the style "1" layout.
        if (loginStyle.equals("1")) {
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditNationalPhone.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditNationalPhone.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditCode.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * The parameter is the dialing code and number built by validateAndSendCode and hides the
     * field of the same name. That combined value is what the next screen receives.
     */
    public final void sendVerifyCode(final String phoneNumber) {
        String imageCode = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("code", imageCode);
        // The request type is fixed at 0 for registration.
        map.put("type", 0);
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).sendRegisterCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                // The progress dialog is closed only here, so every request outcome relies on
                // onAfter to hide it.
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int code) {
                String msg = entity.getText() == null ? "" : entity.getText() + "";
                // For 705, the server text or a default "already registered" message is shown with
                // a button that opens login and closes this screen, and a cancel button.
                if (code == 705) {
                    if (StringUtil.isEmpty(msg)) {
                        msg = "该手机已被注册";
                    }
                    tipDialog.showWithButtons(msg, "前去登录", "取消");
                    tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLoginPage();
                            finish();
                            tipDialog.dismiss();
                        }
                    });
                    // Any dismissal of the 705 dialog, by either button, fetches a new captcha and
                    // clears the national phone field and the captcha text.
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                } else if (code != 1009) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    builder.setMessage(msg);
                    alertDialog = builder.create();
                    alertDialog.show();
                    dismissHandler.sendEmptyMessageDelayed(1, 2000);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }
            }

            @Override
            public void onSuc(BaseEntity<String> entity) {
                try {
                    // Only ret 0 moves on; this screen then finishes, so back from the code-entry
                    // screen does not return here.
                    if (entity.getRet() == 0) {
                        Intent i = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        i.putExtra("regist_phone", phoneNumber);
                        startActivity(i);
                        finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper and can dismiss the dialog.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 1, posted after an error alert, closes alertDialog; the null check
            // covers a message that arrives before any alert exists.
            if (msg.what == 1) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    };

    /**
     * Event-bus handler for a picked country: it updates the country label, the dialing-code label
     * and countryCode. An empty prefix leaves countryCode unchanged, and the input length filters
     * are not recalculated.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            tv_country.setText(entity.getCountry());
            final String mobile_prefix = entity.getMobile_prefix();
            tv_country_code.setText(mobile_prefix);
            if (!StringUtil.isEmpty(mobile_prefix)) {
                countryCode = mobile_prefix.replace("+", "");
            }
        }
    }

    /**
     * Fetches an optional login tip; a failure or a non-success reply leaves tv_tip as the layout
     * defines it.
     */
    public void getTip(Context context) {
        RetrofitManager.getInstance().create(LoginTipApi.class).getLoginTip().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> entity, int code) {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> entity) {
                if (!TextUtils.isEmpty(entity.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // setMovementMethod replaces the method set just before, so LinkMovementMethod
                    // is the one in effect and links in the HTML can be tapped.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    // Newlines are turned into <br /> because Html.fromHtml treats plain newlines
                    // as whitespace.
                    tv_tip.setText(Html.fromHtml(entity.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    // INVISIBLE keeps the tip's space in the layout so the rest of the form does
                    // not move.
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Opens the login page with check_login set to false; callers finish this screen right after.
     */
    private void openLoginPage() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * Registers the activity with AccountManager so it can be tracked along with the other account
     * screens; onDestroy removes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded registration in init.
        MyApplication.getBus().unregister(this);
        AccountManager.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Status bar icons are adjusted only when the config asks for a white login status bar; style
     * "1" from LoginActivity gets dark icons, other styles light ones.
     */
    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * Another screen can post this event to make this one fetch a new captcha under the current
     * key and clear the typed code.
     */
    public void onEvent(ClearCodeEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }
}

/*
 * Collects a username, password, gender, an optional image captcha and privacy consent from a user
 * who arrives with a phone number, then posts them to the register endpoint. init waits for base
 * settings if they are not loaded yet, then initPrivacyState sets the default gender, binds views
 * and listeners, and either hides the captcha row and terms or fetches the captcha setup. Tapping
 * next runs checkInputAndRegist, which validates the fields and may show a privacy dialog before
 * submitRegist sends the request. On success the user data and account are saved and the avatar
 * upload screen opens with the chosen gender. The sessKey field is shared by both requests: the
 * captcha response sets it, and both the captcha refresh and the registration send it back.
 */
package com.pelmevex.app89296.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.PrivacyTextUtils;
import com.pelmevex.app89296.wedgit.WarningView;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserStorageUtils;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtil;

import debug.DebugFunction;

import dialog.LoadingDialogFactory;
import dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.RegisterApi;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

import event.ClearCodeEvent;

import account.UserManager;

import callback.ApiCallback;

import blackbox.BlackBoxHelper;

import setting.BaseSettingCallback;

/**
 * 完善资料(输入用户名密码 性别)
 */
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * These fields are bound by ButterKnife.bind in init, right after setContentView, so they stay
     * null until then and no method that touches them may run earlier.
     */
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    /**
     * Flipped by the privacy checkbox in onClick; checkInputAndRegist reads it only when
     * needPrivacyConfirm is true.
     */
    public boolean privacyAgreed = false;

    /**
     * choseGender sets exactly one of these three flags for a gender of 0, 1 or 2, and
     * checkInputAndRegist refuses to submit while all three are false.
     */
    public boolean maleSelected = false;// 是否选中性别
    public boolean femaleSelected = false;
    public boolean baomiSelected = false;//是否选中保密
    public boolean baseSettingReady = true;

    public String username;
    public String password;
    public String phone;
    /**
     * Sent as the "gender" request parameter and passed on to the avatar screen as
     * "regist_key_gender"; choseGender overwrites it.
     */
    public int gender = 2; // 默认是2 女

    public ProgressDialog progressDialog;

    /**
     * Read from AppSettings in initPrivacyState: 1 or 2 hides the captcha row and the terms, and
     * any other value shows them and requests the captcha setup.
     */
    public int captchaMode;
    /**
     * Starts empty, so the first captcha request sends "". After that it holds the server's value
     * from the captcha response, which the registration and every refresh send back.
     */
    public String sessKey = "";
    /**
     * Overwritten from each captcha response; only 1 makes the captcha row visible.
     */
    public int imageVerifyOpen = 0;// 是否需要验证码 0 默认不需要 1 需要
    /**
     * Set from the "canStPrivacy" intent extra; when true, registration waits for the privacy
     * dialog unless the checkbox was ticked.
     */
    public boolean needPrivacyConfirm = false;//是否需要弹隐私弹窗

    /**
     * Runs once base settings are available, either directly from init or from the settings
     * callback. It needs the views bound first, because every step below changes them.
     */
    private void initPrivacyState() {
        if (getIntent() != null) {
            //canStPrivacy 为true 时需要弹出隐私弹窗
            if (getIntent().getBooleanExtra("canStPrivacy", false)) {
                needPrivacyConfirm = true;
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);//隐私协议显示
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }

        }
        // Female is pre-selected so that one gender flag is already true and matches the default
        // gender value of 2.
        choseGender(2);
        initView();
        initListener();


        addDebugFunction(new DebugFunction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });

        // Example: a captchaMode of 1 leaves the captcha code empty in the request, while a mode
        // of 0 shows the row and fetches a captcha with an empty sessKey.
        captchaMode = AppSettings.getInstance().getCaptchaMode();
        if (captchaMode == 1 || captchaMode == 2) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            // The loading view covers the screen until the captcha response arrives. Success or
            // another ret dismisses it, and a failure turns it into a retry view.
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }
    }


    /**
     * Registers the focus and text listeners on the input fields; the focus listeners recolour the
     * divider under each field.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
            }
        });

        // The divider under the username turns to the selected colour while the field has focus
        // and back to the unselected colour when focus leaves.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
            }
        });

        // On losing focus the password is also checked, so a format warning can appear before the
        // user taps next.
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    validatePassword();

                }
            }
        });
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
            }
        });
    }

    /**
     * getExtras() returns null when the intent has no extras, and the catch turns that into an
     * empty phone string instead of a crash.
     */
    private void initView() {
        try {
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }

        PrivacyTextUtils.INSTANCE.setPrivacyTextViews(tv_des_privacy, tv_privacy, tv_service);
        // The dialog is built once here and shown by submitRegist; touching outside it does not
        // dismiss it while the request runs.
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void setAppTheme() {
    }

    /**
     * The layout must be set and bound before anything else. If the base settings are already
     * loaded, setup runs at once; otherwise a loading view waits for the settings callback, which
     * runs initPrivacyState whatever initStatus it reports.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();

        if (AppSettings.getInstance().isBaseSettingLoaded()) {//基础配置已获取则直接初始化
            initPrivacyState();
            return;
        }
        mLoadingView.showLoadingView(true);
        AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback() {
            @Override
            public void onBaseSettingReceived(boolean initStatus) {
                mLoadingView.dismissLoadingView();
                initPrivacyState();
            }
        });
    }

    /**
     * 验证密码是否合法
     */
    public final void validatePassword() {
        // The trimmed text is checked only when it is non-empty, so leaving an empty field shows
        // no warning; the format rule itself lives in StringUtil.isValidPassword.
        String password = mPasswordEditText.getText().toString().trim();

        if (!StringUtil.isEmpty(password)) {
            if (!StringUtil.isValidPassword(password)) {
                mWarningView.showWarning(getString(R.string.warn_password));
            }
        }
    }


    /**
     * 检查输入是否正确并注册
     */
    public final void checkInputAndRegist() {
        // The values are stored in fields because submitRegist and the later
        // AccountUtils.saveAccount call read them. The checks run in order, and the first one that
        // fails shows a single warning and returns.
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();

            if (StringUtil.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            }
            if (StringUtil.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            }
            // A gender is required; after initPrivacyState the female flag is already set, so this
            // check passes unless the flags were never set.
            if (femaleSelected || maleSelected || baomiSelected) {

            } else {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
                return;
            }

            // Example: "abc12" (5 characters) is too short, any 17-character value is too long,
            // and "12345678" or "abcdefgh" fail the style rule. "abc12345" passes, and so does
            // "abcdef!!", because it matches neither pattern.
            if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
                return;
            } else if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
                return;
            } else if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }
            //需要隐私弹窗并且未同意
            if (needPrivacyConfirm && !privacyAgreed) {
                PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                privacyConfirmDialog.showDialog(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        submitRegist();
                        return null;
                    }
                });
                return;
            }
            submitRegist();
        } catch (Exception e) {
            // Any exception during validation is only logged, and the screen stays as it was with
            // nothing sent.
            e.printStackTrace();
        }
    }

    public final void submitRegist() {
        // The captcha text is read at send time and may be empty when the captcha row is hidden.
        String check = et_check.getText().toString();
        String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
        // The dialog and disabled inputs stop a second submit while the request runs. They are
        // restored in onFail, in the non-10004 branch of onOtherRet and when a success has no data.
        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // The password is Base64-encoded with the DEFAULT flag, which adds a trailing newline; for
        // example "abc123" is sent as "YWJjMTIz" plus a newline, next to "encode" = 1.
        map.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        map.put("gender", gender);
        map.put("sessKey", sessKey);
        map.put("phone", phone);
        map.put("needBindThird", 0);
        map.put("code", check);
        map.put("black_box", blackBox);
        map.put("encode", 1);
        RetrofitManager.getInstance()
                .create(RegisterApi.class)
                .register(map)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errCode) {
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            setViewEnableStatus(true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                        // A ret of 10004 shows a dialog saying the verification code has expired;
                        // the inputs stay disabled, and confirming posts ClearCodeEvent on the app
                        // bus and closes this screen. Any other ret refreshes the captcha with the
                        // current sessKey, clears the typed code and re-enables the inputs.
                        progressDialog.dismiss();
                        if (ret == 10004) {
                            TipDialog tipDialog = new TipDialog(mContext);
                            tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                            tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tipDialog.dismiss();
                                    MyApplication.getBus().post(new ClearCodeEvent());
                                    finish();
                                }
                            });
                        } else {
                            getAllowOpenImageVerify_v5(sessKey);
                            et_check.setText("");
                            setViewEnableStatus(true);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> entity) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A ret of 0 with null data shows a toast and re-enables the inputs.
                        // Nothing is saved and the screen stays open.
                        if (entity.getRet() == 0) {
                            if (entity.getData() == null) {
                                Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT)
                                        .show();
                                setViewEnableStatus(true);
                                return;
                            }

                            UserDataEntity userDataEntity = entity.getData();
                            // The user data is stored under the "phone" tag before any account
                            // check, so it is saved no matter how that check ends.
                            UserStorageUtils.saveUserData(mContext, userDataEntity, "phone");
                            // All three paths below run the same steps in the same order: save the
                            // account with the plain trimmed password, handle the login, fetch the
                            // IM account for the new user id, then open the avatar screen with the
                            // gender and close this one. The account check only decides when that
                            // happens, not whether it happens.
                            if (UserManager.getInstance().needAccountCheck()) {
                                AccountUtils.checkAccount(new AccountUtils.AccountCheckCallback() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        AccountUtils.saveAccount(userDataEntity, password);
                                        AccountUtils.handleLoginSuccess(userDataEntity);
                                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                        intent.putExtra("regist_key_gender", gender);
                                        RegistUserInfoActivity.this.startActivity(intent);
                                        RegistUserInfoActivity.this.finish();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        AccountUtils.saveAccount(userDataEntity, password);
                                        AccountUtils.handleLoginSuccess(userDataEntity);
                                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                        intent.putExtra("regist_key_gender", gender);
                                        RegistUserInfoActivity.this.startActivity(intent);
                                        RegistUserInfoActivity.this.finish();
                                    }
                                });
                            } else {
                                AccountUtils.saveAccount(userDataEntity, password);
                                AccountUtils.handleLoginSuccess(userDataEntity);
                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                RegistUserInfoActivity.this.startActivity(intent);
                                RegistUserInfoActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 选择性别
     *
     * @param gender 0为保密 1为男 2为女
     */
    public void choseGender(int gender) {
        // The gender is stored before the switch, so a value other than 0, 1 or 2 changes the sent
        // gender but leaves the flags and icons as they were.
        this.gender = gender;

        switch (gender) {
            case 0:
                maleSelected = false;
                femaleSelected = false;
                baomiSelected = true;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_male_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_gender_unselected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_gender_unselected));
                // The "baomi" label uses a fixed highlight colour when selected, while the male
                // and female labels each use their own selected colour.
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            case 1:
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_gender_unselected));
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_gender_unselected));
                break;
        }
    }

    /**
     * The parameter hides the field of the same name. It is "" on the first call and the field's
     * current value on retry, on a captcha tap and after a failed registration; the success
     * handler replaces the field.
     */
    private void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance()
                .create(RegisterApi.class)
                .getImageVerifyCode(map)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errCode) {
                        // A failure shows the error in the loading view, and tapping it fetches
                        // again with the latest stored sessKey.
                        try {
                            if (mLoadingView != null) {
                                mLoadingView.showFailed(errCode);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                                    }
                                });
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                        // Any other ret only dismisses the loader, so the captcha row keeps the
                        // visibility it was given in initPrivacyState.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                        try {
                            // The sessKey is stored before the open check, so the registration
                            // sends it even when no captcha is shown.
                            RegistUserInfoActivity.this.sessKey = entity.getData().getSessKey();
                            imageVerifyOpen = entity.getData().getOpen();
                            if (imageVerifyOpen == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                String captcha = entity.getData().getCaptcha();
                                // The response's data URI prefix is removed because Base64.decode
                                // expects only the encoded payload.
                                captcha = captcha.replace("data:image/jpeg;base64,", "");
                                byte[] bitmapArray;
                                bitmapArray = Base64.decode(captcha, Base64.DEFAULT);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0,
                                        bitmapArray.length));
                                // Tapping the image requests a new captcha with the current
                                // sessKey.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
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

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity registers itself with AccountManager here and removes itself in onDestroy;
        // the two calls must stay paired.
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeActivity(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.username:
                    break;
                case R.id.password:
                    break;
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.username:
                    break;
                case R.id.password:
                    validatePassword();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Disables or re-enables the username and password fields, the male and female icons, the
     * service link and the next button together while a registration request is running.
     */
    private void setViewEnableStatus(boolean isEnable) {
        mUsernameEditText.setEnabled(isEnable);
        mPasswordEditText.setEnabled(isEnable);
        icon_regist_female.setEnabled(isEnable);
        icon_regist_male.setEnabled(isEnable);
        tv_service.setEnabled(isEnable);
        btn_next.setEnabled(isEnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({
            R.id.btn_next,
            R.id.icon_regist_male,
            R.id.icon_regist_female,
            R.id.icon_regist_baomi_userinfo,
            R.id.tv_male_label,
            R.id.tv_female_label,
            R.id.tv_baomi_label_userinfo,
            R.id.iv_select_privacy_register,
            R.id.rl_finish,
            R.id.tv_privacy,
            R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.btn_next:
                checkInputAndRegist();
                break;
            case R.id.iv_select_privacy_register:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_privacy:
                IntentNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(mContext);
                break;
        }
    }

}

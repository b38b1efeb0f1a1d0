/*
 * Lets a user who signed in through a third-party account pick a username and gender, then
 * registers them. Intent extras supply the prefilled name, gender, phone and third-party ids.
 * Tapping next validates the form, sometimes after a privacy confirmation, and doRegister posts
 * the data; ThirdLoginRegisterCallback handles the reply. Gender state lives in the gender field
 * plus three selection flags that choseGender keeps in step. setViewEnableStatus locks the form
 * while a request runs, and submit's checks or the callback unlock it again.
 */
package com.pelmevex.app89296.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.wedgit.ClearableEditText;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtil;

import dialog.LoadingDialogFactory;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.RegisterApi;

import network.RetrofitManager;

import blackbox.BlackBoxHelper;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Toggled by the privacy checkbox; when the service row is visible, next submits directly only
     * if this is true, otherwise a confirmation dialog comes first.
     */
    public boolean privacyAgreed = false;
    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Sent to the server as the gender value and passed on to the avatar screen; initView
     * overwrites this default before the form is shown.
     */
    public int gender = 2; // 0代表保密，1代表男性，2代表女性
    /**
     * Name received in the intent; doRegister sends it as nickname, separate from the possibly
     * edited username, and it is forwarded when binding an existing account.
     */
    public String thirdUsername;
    /**
     * Spinner shown during the register request; the callback reaches it through getProgressDialog
     * to dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * After choseGender with 0, 1 or 2, exactly one of these three flags is true; submit and
     * updateNextButtonState check that at least one is set.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean secretSelected = false; // 保密选项的选中状态

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be inflated before ButterKnife binds the annotated fields, and initView
        // relies on those bindings.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        // 支持侧滑返回
        setSlideBack();
        initView();
    }

    /**
     * 改变页面主题属性
     */
    @Override
    public void setAppTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager tracks this screen for its
        // lifetime.
        AccountManager.getInstance().addActivity(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each gender icon and its text label map to the same choseGender value: 1 for male, 2 for
     * female, 0 for the secret option.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });

        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        // The watcher bodies are empty, so typing a name does not re-run updateNextButtonState;
        // clickability changes through choseGender.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        // Copied into thirdUsername so the provider's name survives later edits in the text field.
        String username = getIntent().getStringExtra("third_login_username");
        thirdUsername = username;
        mUsernameEditText.setText(username);

        progressDialog = LoadingDialogFactory.create(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        // Only the exact string "男" selects male (1). Any other value, or a missing extra, selects
        // female (2), so the form never starts on the secret option.
        String gender = getIntent().getStringExtra("third_login_gender");

        if (!StringUtil.isEmpty(gender) && gender.equals("男")) {
            this.gender = 1;
        } else {
            this.gender = 2;
        }
        // Called here so the icons, label colours and selection flags match the derived default
        // before the user touches anything.
        choseGender(this.gender);

        // With no phone extra, the user can bind an existing account and sees the service terms.
        // When a phone is present both rows are hidden, which also makes next skip the privacy
        // step.
        if (StringUtil.isEmpty(getIntent().getStringExtra("phone"))) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }


        initListener();
    }

    /**
     * Runs after onClick has disabled the form; each validation failure re-enables it before
     * returning so the user can correct the input.
     */
    private void submit() {

        // The text is trimmed, so a name of only spaces counts as empty.
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtil.isEmpty(username)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        }

        if (!femaleSelected && !maleSelected && !secretSelected) { // 包括保密选项的检查
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // doRegister later drops this phone when it is empty or the literal text null.
        String phone = bundle.getString("phone");

        // Value from BlackBoxHelper for the application context, sent to the server as black_box.
        String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
        String thirdLoginType = getIntent().getStringExtra("third_login_type");
        String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
        String thirdLoginunionId = getIntent().getStringExtra("third_login_unionId");
        String usericon = getIntent().getStringExtra("third_login_usericon");
        // The literal 1 is passed as needBindThird, so each registration from this screen asks the
        // server to bind the third-party account.
        doRegister(username, gender, phone, 1, thirdLoginType, thirdLoginOpenId, thirdLoginunionId, usericon, blackBox);
    }

    /**
     * Static accessors used by the callback classes; submitAfterConfirm reaches the private
     * submit, and every context getter below returns the same mContext.
     */
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    public static void submitAfterConfirm(ThirdLoginFillUserInfoActivity activity) {
        activity.submit();
    }

    public static Context getContextForUserData(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForSuccess(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForFailure(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForRegistIntent(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    /**
     * Stores the choice, sets one selection flag, swaps icon backgrounds and label colours, then
     * recomputes whether next is clickable; a value other than 0, 1 or 2 only updates the gender
     * field.
     */
    public void choseGender(int gender) {
        this.gender = gender;

        switch (gender) {
            // Example: choseGender(1) leaves maleSelected true and the other two flags false, and
            // highlights only the male icon and label.
            case 1: // 男
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2: // 女
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 0: // 保密
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
        }
    }

    /**
     * Next is clickable only when a gender flag is set and the name text is non-empty. The text is
     * not trimmed here, unlike in submit: a name of " " with male chosen leaves next clickable,
     * and submit then rejects it as empty.
     */
    private void updateNextButtonState() {
        // 只有当性别被选中（包括保密选项）并且用户名不为空时，按钮才可点击
        if ((maleSelected || femaleSelected || secretSelected) && !StringUtil.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_username) {
            if (hasFocus) {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
            } else {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
            }
        }
    }

    /**
     * Locks or unlocks the name field, the female and male icons and next; the secret icon and the
     * text labels keep their state.
     */
    public void setViewEnableStatus(boolean enabled) {
        mUsernameEditText.setEnabled(enabled);
        icon_regist_female.setEnabled(enabled);
        icon_regist_male.setEnabled(enabled);
        btn_next.setEnabled(enabled);
    }

    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next: // 进行注册
                // The privacy requirement applies only when the service row is visible, which
                // initView ties to the absence of a phone extra.
                if (llService.getVisibility() == View.VISIBLE) {

                    if (privacyAgreed) {
                        setViewEnableStatus(false);
                        submit();
                    } else {
                        // The dialog's confirm action locks the form and submits without setting
                        // privacyAgreed, so the checkbox keeps its unselected image.
                        new PrivacyConfirmDialog(mContext).showWithConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {

                                ThirdLoginFillUserInfoActivity.this.setViewEnableStatus(false);
                                submitAfterConfirm(ThirdLoginFillUserInfoActivity.this);
                                return null;
                            }
                        });
                    }
                } else {
                    setViewEnableStatus(false);
                    submit();
                }

                break;
            case R.id.iv_privacy_userinfo:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_bind_account:
                // 绑定已有账号
                String thirdLoginType = getIntent().getStringExtra("third_login_type");
                String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
                String thirdLoginunionId = getIntent().getStringExtra("third_login_unionId");
                String nickname = getIntent().getStringExtra("third_login_nickname");
                String gender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdUsername);
                intent.putExtra("third_login_unionId", thirdLoginunionId);
                intent.putExtra("third_login_open_id", thirdLoginOpenId);
                intent.putExtra("third_login_type", thirdLoginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_service:
                IntentNavigator.openServiceProvision(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinner, builds the request map and enqueues the register call; the callback
     * receives the ids, avatar and gender it needs to finish the flow after the reply.
     */
    public final void doRegister(final String username, final int gender, String phone, int needBindThird, String thirdPartyType,
                            String openId, String unionId, String usericon, String blackbox) {
        progressDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("gender", gender);

        // Appending an empty string turns a missing comeType into the text "null", which is not
        // "umeng", so a missing extra leads to the phone branch.
        String type = getIntent().getStringExtra("comeType") + "";

        // The umeng record id and the phone are never both added: this if/else puts only one of
        // them in the map.
        if ("umeng".equals(type)) { // 从友盟进入
            map.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else {
            // Phone is skipped when it is empty or equals the literal text null.
            if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
                map.put("phone", "" + phone);
            }
        }


        map.put("needBindThird", needBindThird);
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("black_box", blackbox);
        map.put("nickname", thirdUsername);
        RegisterApi registerApi = RetrofitManager.getInstance().create(RegisterApi.class);
        // The call runs asynchronously; the form stays disabled and the spinner visible until the
        // callback handles the reply.
        registerApi.thirdLoginRegister(map).enqueue(new ThirdLoginRegisterCallback(this, thirdPartyType, openId, unionId, usericon, gender));


    }
}

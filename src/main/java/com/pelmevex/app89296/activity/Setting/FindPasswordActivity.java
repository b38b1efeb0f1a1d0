/*
 * Lets a user reset the login password. On start it asks the server whether a picture code is
 * required; the user then requests an SMS code, types it with the new password twice, and submits.
 * picCodeOpen, set from that first response, decides whether the SMS request must carry the
 * picture code, and a 90-second timer locks the SMS button after each successful send. A
 * successful reset clears the local login state through logout, then shows a dialog that reopens
 * the main tab screen asking for login. Text watchers keep the submit button enabled only while
 * the required fields are filled.
 */
package com.pelmevex.app89296.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityRequest;
import com.pelmevex.app89296.api.ListRequest;
import com.pelmevex.app89296.base.ActivityRegistry;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.callback.UrlConstants;
import com.pelmevex.app89296.entity.BaseResultEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app89296.entity.login.UserStatusEntity;
import com.pelmevex.app89296.entity.login.VerifyCodeEntiry;
import com.pelmevex.app89296.event.AvatarChangedEvent;
import com.pelmevex.app89296.js.CookieUtil;
import com.pelmevex.app89296.js.system.SystemCookieUtil;
import config.ConfigManager;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import dialog.TipDialog;
import okhttp3.Request;
import com.umeng.message.UTrack;

import java.util.List;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FindPasswordActivity.class.getSimpleName();
    private Toolbar toolbar;
    private Button btnNext;
    private Button btnCode;
    private LinearLayout llPicCode;
    private LinearLayout llChangePic;

    private EditText etPicCode;
    private EditText etVerifyCode;
    private EditText etPasswordNew;
    private EditText etPasswordAgain;
    private ImageView ivPicCode;

    /**
     * Non-null only while the SMS countdown runs; updateCodeButton ignores every call while it is
     * set.
     */
    private CountDownTimer countDownTimer;
    // 0不展示，1展示,
    private int picCodeOpen = 0;
    /**
     * Created once and reused for every submit; it is dismissed on both success and network error.
     */
    private ProgressDialog progressDialog;
    private EntityRequest<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Shared by submitNewPassword and sendSmsCode; whichever runs first creates it.
     */
    private ListRequest<BaseResultEntity> passwordRequest;
    private EntityRequest<UserStatusEntity> userStatusRequest;
    /**
     * Fetched lazily the first time the toolbar is touched.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before findViews, and the views found before listeners are
        // attached; loadPicCode then runs once per creation.
        setContentView(R.layout.activity_find_password);
        setSlidrCanBack();
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        setListeners();
        loadPicCode();
    }

    @Override
    protected void initData() {
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llPicCode = (LinearLayout) findViewById(R.id.ll_pic_code);
        llChangePic = (LinearLayout) findViewById(R.id.ll_change_pic);
        etPicCode = (EditText) findViewById(R.id.et_pic_code);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        etPasswordNew = (EditText) findViewById(R.id.et_password_new);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        ivPicCode = (ImageView) findViewById(R.id.iv_pic_code);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnCode = (Button) findViewById(R.id.btn_code);
    }

    private void setListeners() {
        btnNext.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        llChangePic.setOnClickListener(this);
        etPicCode.addTextChangedListener(inputWatcher);
        etVerifyCode.addTextChangedListener(inputWatcher);
        etPasswordNew.addTextChangedListener(inputWatcher);
        etPasswordAgain.addTextChangedListener(inputWatcher);
        // Touching the toolbar hides the keyboard; the listener returns false, so the toolbar
        // still handles the touch itself.
        toolbar.setOnTouchListener(hideKeyboardListener);
    }

    /**
     * Shared by all four inputs, so any edit re-evaluates the submit button. The picture-code
     * field triggers it too, even though updateNextButton does not read that field.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * Shows the loading state, then asks the server whether a picture code is needed. Both a
     * network failure and a non-zero ret show an error state whose tap retries this method.
     */
    private void loadPicCode() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }

        if (verifyCodeRequest == null) {
            verifyCodeRequest = new EntityRequest<>();
        }

        verifyCodeRequest.request(new HttpCallback<VerifyCodeEntiry>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(VerifyCodeEntiry result) {
                handleVerifyCodeResult(result);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorTag) {
                // Any exception thrown while showing the error state is printed and otherwise
                // ignored.
                try {
                    if (loadingLayout != null) {
                        loadingLayout.showError(errorTag);
                        loadingLayout.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPicCode();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A ret of 0 counts as success. With data present, open 1 loads the picture-code image
            // and any other value hides the row. Null data leaves picCodeOpen and the row as they
            // were.
            public void handleVerifyCodeResult(VerifyCodeEntiry entity) {
                super.onSuccess(entity);
                if (entity.getRet() != 0) {
                    if (loadingLayout != null) {
                        loadingLayout.showResult(false, entity.getRet());
                        loadingLayout.setOnFailedClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                loadPicCode();
                            }
                        });
                    }
                } else {
                    if (loadingLayout != null) {
                        loadingLayout.showContent();
                    }
                    if (entity.getData() != null) {
                        picCodeOpen = entity.getData().getOpen();
                        // 0不展示，1展示
                        if (picCodeOpen == 1) {
                            showPicCode();
                        } else {
                            llPicCode.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads the image from a fixed URL. It is called on start, when the change row is tapped,
     * and after each successful SMS send, so every send needs a fresh picture code.
     */
    private void showPicCode() {
        ActivityRegistry.getInstance().loadImage(ivPicCode, UrlConstants.PIC_CODE_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // With the picture code off, the SMS is requested with an empty code. Otherwise an
                // empty field only shows a hint and nothing is sent.
                if (picCodeOpen == 0) {
                    sendSmsCode("");
                } else {
                    String picCode = etPicCode.getText().toString();
                    if (TextUtils.isEmpty(picCode)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSmsCode(picCode);
                    }
                }
                break;
            // Checks run in order and stop at the first failure: verification code present, both
            // password fields filled, the two match, then StringUtil.isValidPassword, whose
            // failure toast names a 6 to 16 length range. For example, "abc123" and "abc124" stop
            // at the mismatch toast. The picture code is read even when its row is hidden, so it
            // may be empty.
            case R.id.btn_next:
                String picCode = etPicCode.getText().toString();
                String verifyCode = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPasswordNew.getText().toString();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(etPasswordAgain.getText().toString())) {
                    Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(etPasswordAgain.getText().toString())) {
                    Toast.makeText(context, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtil.isValidPassword(password)) {
                    Toast.makeText(context, "密码输入在6位到16位之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitNewPassword(picCode, verifyCode, password);
                break;
            // Loads a new picture and clears the old answer so a stale code is not sent.
            case R.id.ll_change_pic:
                showPicCode();
                etPicCode.setText("");
                break;
        }
    }

    /**
     * Shows a progress dialog and submits both codes with the new password. A non-zero ret only
     * dismisses the dialog, with no message from this method.
     */
    private void submitNewPassword(String picCode, String verifyCode, String password) {
        if (passwordRequest == null) {
            passwordRequest = new ListRequest<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();
        passwordRequest.submit(picCode, verifyCode, password, new HttpCallback<BaseResultEntity>() {

            @Override
            public void onSuccess(BaseResultEntity result) {
                handlePasswordResult(result);
            }

            @Override
            public void onError(Request request, Exception e, int errorTag) {
                progressDialog.dismiss();
            }

            public void handlePasswordResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                // On ret 0 the local session is cleared first. A non-cancelable dialog then waits
                // for confirm, which opens MainTabActivity with should_login set; this activity is
                // not finished here.
                if (entity.getRet() == 0) {
                    logout();
                    TipDialog tipDialog = new TipDialog(context);
                    tipDialog.setCancelable(false);
                    tipDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 重新登录
                            Intent intent = new Intent(FindPasswordActivity.this, MainTabActivity.class);
                            intent.putExtra("should_login", true);
                            startActivity(intent);
                        }
                    });
                    tipDialog.show("修改登录密码成功之后,需要重新登录哟~", "确定");

                }
            }
        });

    }

    /**
     * 退出登录
     */
    private void logout() {
        // 从数据库中查询数据，如果为空则为退出登录
        List<UserDataEntity> loginUsers = new
                Select().from(UserDataEntity.class).execute();
        // When at least one row exists, cookies, the push alias, the user, the config, the forum
        // list and the push tags are all cleared in turn.
        if (loginUsers.size() > 0) {
            CookieUtil.removeCookie(this);
            SystemCookieUtil.removeCookie(context);
            // The alias is the current uid turned into a string. Any exception from the push call
            // is swallowed, so the rest of the logout still runs.
            try {
                MyApplication.getInstance().getmPushAgent().deleteAlias(UserManager.getInstance().getUid() + "", "kUMessageAliasTypeUserId", new UTrack.ICallBack() {


                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        if (!isSuccess && message != null)
                            Log.e(TAG, "removeAlias--->" + message);

                    }
                });
            } catch (Exception ex) {
            }
            //退出登录后，获取一次用户状态信息
            fetchUserStatus(0);
            //清除userManager中的信息
            UserManager.getInstance().clearUser();
            // Runs after clearUser. The AvatarChangedEvent is posted on the app bus once the
            // cached data is cleared.
            ConfigManager.getInstance().clearConfig();
            MyApplication.getInstance().getParentForumsList().clear();
            MyApplication.getBus().post(new AvatarChangedEvent());
            //应用后台通知标签
            MyApplication.mTags.clear();
        }
    }


    /**
     * Requests user status with 1 as the first argument. The response reaches only the base
     * HttpCallback.onSuccess, and nothing in this activity reads it.
     */
    private void fetchUserStatus(int jifenID) {
        if (userStatusRequest == null) {
            userStatusRequest = new EntityRequest<>();
        }
        userStatusRequest.request(1, new HttpCallback<UserStatusEntity>() {

            @Override
            public void onSuccess(UserStatusEntity result) {
                handleUserStatus(result);
            }

            public void handleUserStatus(UserStatusEntity result) {
                super.onSuccess(result);

            }
        });
    }

    /**
     * Requests an SMS with type 3 and the given picture code. On ret 0 it clears the code field,
     * starts the countdown and loads a fresh picture. A network error shows a generic failure
     * toast, and a non-zero ret gets no handling here.
     */
    private void sendSmsCode(String picCode) {
        if (passwordRequest == null) {
            passwordRequest = new ListRequest<>();
        }
        passwordRequest.sendSmsCode(3, picCode, new HttpCallback<BaseResultEntity>() {

            @Override
            public void onSuccess(BaseResultEntity result) {
                handleSendSmsResult(result);
            }

            @Override
            public void onError(Request request, Exception e, int errorTag) {
                Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            public void handleSendSmsResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    etVerifyCode.setText("");
                    updateCodeButton(3);
                    showPicCode();
                }
            }
        });
    }

    private void startCountDown() {
        // Counts 90 seconds in 1-second ticks. The label shows whole seconds left by integer
        // division, so 45500 ms left gives "45S".
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Must be nulled before updateCodeButton(2), which does nothing while a timer is
                // set.
                countDownTimer = null;
                updateCodeButton(2);
            }
        };

        countDownTimer.start();
    }

    /**
     * Type 1 greys and disables the button with the default label, type 2 colors it orange and
     * enables it, and type 3 disables it, shows 90S and starts the countdown; other values do
     * nothing. Every call is ignored while a countdown runs, so a second type 3 cannot start a
     * parallel timer.
     */
    private void updateCodeButton(int type) {
        if (countDownTimer == null) {
            switch (type) {
                case 1: // Button Default
                    btnCode.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    btnCode.setTextColor(getResources().getColor(R.color.color_999999));
                    btnCode.setClickable(false);
                    btnCode.setText(R.string.get_sms_code);
                    break;
                case 2: // Button Now
                    btnCode.setBackgroundResource(R.drawable.corner_orange_hollow);
                    btnCode.setTextColor(getResources().getColor(R.color.color_ff6633));
                    btnCode.setClickable(true);
                    btnCode.setText(R.string.get_sms_code);
                    break;
                case 3: // Button Start
                    btnCode.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    btnCode.setTextColor(getResources().getColor(R.color.color_999999));
                    btnCode.setClickable(false);
                    btnCode.setText(String.format("%dS后重新获取", 90));
                    startCountDown();
                    break;

                default:
                    break;
            }
        }
    }

    private void updateNextButton() {
        // Enables submit only when the verification code and both password fields are non-empty;
        // content checks wait for the click.
        if (TextUtils.isEmpty(etVerifyCode.getText()) || TextUtils.isEmpty(etPasswordNew.getText())
                || TextUtils.isEmpty(etPasswordAgain.getText())) {
            btnNext.setBackgroundResource(R.drawable.corner_gray);
            btnNext.setEnabled(false);
        } else {
            btnNext.setBackgroundResource(R.drawable.corner_orange);
            btnNext.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Same as the back key: it finishes the activity.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    //触屏收起键盘
    View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on ACTION_DOWN, and only when a focused view with a window token exists.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its ticks stop updating the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}

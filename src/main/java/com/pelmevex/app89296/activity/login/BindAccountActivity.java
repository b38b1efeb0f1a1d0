/*
 * Completes a third-party sign-in by signing in to an existing account. bindAccount checks the
 * typed name and password and sends them to the register API's login call. The same request
 * carries the third-party type, open id, union id and nickname from the intent. On success it
 * stores the signed-in user and the third-party ids, then closes. Server refusals show their text
 * in the warning view, and network failures show a toast.
 */
package com.pelmevex.app89296.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.AccountManager;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.wedgit.WarningView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserStorageUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import api.RegisterApi;
import blackbox.BlackBoxHelper;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Binds a third-party sign-in to an account the user already has. Its inputs are the "third_login_*" extras: the
 * user signs in with the account's name and password, and the server binds the third-party identity to it, so
 * that it signs in to this account from then on.
 */
public class BindAccountActivity extends BaseActivity {
    private EditText etUsername;
    private EditText etPassword;
    private WarningView warningView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_account);
        setSlideBack();
        etUsername = findViewById(R.id.username);
        etPassword = findViewById(R.id.password);
        warningView = findViewById(R.id.warningview);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> bindAccount());
    }

    private void bindAccount() {
        // Both fields are trimmed before the empty checks, so input of only spaces counts as
        // empty, and spaces around the password are never sent.
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            warningView.showWarning(getString(R.string.input_username_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            warningView.showWarning(getString(R.string.input_password));
            return;
        }
        final String thirdPartyType = getIntent().getStringExtra("third_login_type");
        final String openId = getIntent().getStringExtra("third_login_open_id");
        final String unionId = getIntent().getStringExtra("third_login_unionId");
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // Base64.DEFAULT ends the encoded text with a line break. getBytes uses the platform's
        // default charset, which is UTF-8 on Android.
        map.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        map.put("encode", 1);
        map.put("black_box", BlackBoxHelper.getBlackBox(getApplicationContext()));
        // The form takes no missing values: the union id and nickname a platform may not give go as "".
        map.put("thirdPartyType", thirdPartyType);
        // thirdPartyType and openId go as read, null included, since HashMap accepts null values.
        map.put("openId", openId);
        map.put("unionId", unionId == null ? "" : unionId);
        String nickname = getIntent().getStringExtra("third_login_nickname");
        map.put("nickname", nickname == null ? "" : nickname);
        RetrofitManager.getInstance().create(RegisterApi.class).login(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                UserDataEntity data = entity.getData();
                // Saves the user first, then the third-party ids, with unionId as read from the
                // intent (possibly null, not the "" sent to the server). After that it runs the
                // shared login handling and requests the IM account for the new user id.
                UserStorageUtils.saveLoginUser(mContext, data, thirdPartyType);
                AccountUtils.saveThirdLoginInfo(data, thirdPartyType, openId, unionId);
                AccountUtils.handleLoginSuccess(data);
                LoginActivity.getImAccount(false, data.getUser_id());
                // AccountManager.finishAll runs first, then this page finishes itself in any case.
                AccountManager.getInstance().finishAll();
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // A server refusal keeps the page open with the server's text shown, so the user
                // can correct the input.
                warningView.showWarning(entity.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                // Network failures leave the typed values in place for a retry.
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}

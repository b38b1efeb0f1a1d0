/*
 * Checks the typed SMS code. An empty code is refused locally; otherwise the phone number and code
 * go to the register API's checkVerifyCode. A match opens RegistUserInfoActivity with the number
 * and closes this page, while a refusal shows the server's text.
 */
package com.pelmevex.app89296.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.WarningView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.RegisterApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Registration step two: the SMS code sent to the number in the extra "regist_phone". The server checks it for
 * that number, and RegistUserInfoActivity then registers the number with the account.
 */
public class RegistFillCodeActivity extends BaseActivity {
    public String phone;
    private EditText etCode;
    private WarningView warningView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_code);
        setSlideBack();
        // A missing extra leaves phone null, and it is then shown and sent as is.
        phone = getIntent().getStringExtra("regist_phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        etCode = findViewById(R.id.et_code);
        warningView = findViewById(R.id.warningview);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> checkCode());
    }

    private void checkCode() {
        String code = etCode.getText().toString().trim();
        // Trimming first means a code of only spaces counts as empty and sends no request.
        if (TextUtils.isEmpty(code)) {
            warningView.showWarning("请输入" + getString(R.string.sms) + "验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        RetrofitManager.getInstance().create(RegisterApi.class).checkVerifyCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                Intent intent = new Intent(mContext, RegistUserInfoActivity.class);
                // The next step reads the number under a different key than the one this page read
                // it from.
                intent.putExtra("regist_key_phone_number", phone);
                startActivity(intent);
                // Finishing here means going back from the next step skips the code page.
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                warningView.showWarning(entity.getText());
                // A refused code is cleared so the user types a new one, while the number stays.
                etCode.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                // A network failure keeps the typed code for a retry.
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

/*
 * Compares the two password fields locally and sends the request only when they match exactly. The
 * server's answer arrives through ApiCallback. Success sets RESULT_SET and closes the page, a
 * rejected reply shows the server's text, and a transport failure shows the generic
 * request-failure string.
 */
package com.pelmevex.app89296.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.AssetApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Sets the pay password, entered twice; once the server keeps it the page answers 108, on which the wallet hides its
 * tip.
 */
public class VerifySetPayPwdActivity extends BaseActivity {
    public static final int RESULT_SET = 108;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_set_pay_pwd);
        setSlideBack();
        // rl_finish closes the page without setting a result.
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> setPayPassword());
    }

    private void setPayPassword() {
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // The comparison uses equals, so two empty fields count as a match and an empty password
        // is sent.
        if (!password.equals(((EditText) findViewById(R.id.et_password_again)).getText().toString())) {
            Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().create(AssetApi.class).setPayPassword(password).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                Toast.makeText(mContext, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                // The result is set before finish so the calling screen receives this code.
                setResult(RESULT_SET);
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // For a non-success ret the message comes from the reply's text field.
                Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                // Transport failures show the app's generic request-failed string rather than a
                // server message.
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}

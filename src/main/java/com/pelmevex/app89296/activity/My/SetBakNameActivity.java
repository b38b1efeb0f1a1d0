/*
 * Shows the current name in an edit box and, on save, sends the trimmed text to the server as the
 * remark for the user id from the intent. Only a successful answer posts the two events and closes
 * the screen. A failed request shows a toast and leaves the screen open, so the user can try
 * again.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.widget.EditText;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.AccountApi;
import callback.ApiCallback;
import events.RemarkNameEvent;
import network.RetrofitManager;
import remark.BakNameEvent;
import retrofit2.Call;

/**
 * Edits the remark name the signed-in user gives user user_id, starting from user_name. Saved, it is kept on the
 * server and the home pages hear it: BakNameEvent the remark, RemarkNameEvent the name the user now shows under.
 */
public class SetBakNameActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_bak_name);
        final EditText name = findViewById(R.id.et_bak_name);
        name.setText(getIntent().getStringExtra("user_name"));
        // Puts the cursor after the prefilled text.
        name.setSelection(name.length());
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.tv_bak_save).setOnClickListener(v -> save(name.getText().toString().trim()));
    }

    private void save(final String remark) {
        // A missing user_id extra falls back to 0.
        RetrofitManager.getInstance().create(AccountApi.class).setRemarkName(getIntent().getIntExtra("user_id", 0), remark)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                MyApplication.getBus().post(new BakNameEvent(remark));
                // RemarkNameEvent carries the server's reply data, not the typed remark.
                MyApplication.getBus().post(new RemarkNameEvent(result.getData()));
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                showToast("设置备注失败");
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}

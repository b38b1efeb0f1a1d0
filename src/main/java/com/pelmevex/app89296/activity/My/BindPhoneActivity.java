/*
 * Binds a phone to the signed-in account through three requests that share sessKey.
 * loadPictureCode fetches a session key and, when the server turns the picture check on, shows the
 * decoded picture. sendSmsCode sends the phone, the typed picture code and that key to ask for an
 * SMS. bindPhone sends the phone and the SMS code, and on success stores the phone on the cached
 * user. init fetches the key at once, so one is in place before the SMS request. finish reports
 * the outcome on the event bus when the page was opened with a tag.
 */
package com.pelmevex.app89296.activity.My;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app89296.event.qfh5event.BindMobileEvent;
import com.pelmevex.app89296.wedgit.WarningView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.RegisterApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Binds a phone to the signed-in account: the phone, the picture code when the server asks for one, and the SMS
 * code sent to the phone. Once bound the page answers 109, on which the wallet loads again; a web page that asked
 * for it (extras tag and functionName) hears whether the phone was bound.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Set as the result only after a successful bind. Leaving any other way keeps the platform's
     * default result, RESULT_CANCELED.
     */
    public static final int RESULT_BOUND = 109;

    /**
     * Starts empty and is replaced by each picture-code reply. It is sent with the next picture
     * request and with the SMS request, so the SMS call always carries the key that came with the
     * picture shown last.
     */
    public String sessKey = "";
    private EditText etPhone;
    private EditText etCheck;
    private EditText etSmsCode;
    private ImageView imvCheck;
    private WarningView warningView;
    /**
     * Becomes true only in bindPhone's success path, so every other way out of the page reports
     * false in the event finish posts.
     */
    private boolean bound;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        setSlideBack();
        etPhone = findViewById(R.id.et_phone);
        etCheck = findViewById(R.id.et_check);
        etSmsCode = findViewById(R.id.et_check_sms);
        imvCheck = findViewById(R.id.imv_check);
        warningView = findViewById(R.id.warningview);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        // Tapping the picture fetches a new one, and with it a new sessKey.
        imvCheck.setOnClickListener(v -> loadPictureCode());
        findViewById(R.id.tv_get_message).setOnClickListener(v -> sendSmsCode());
        findViewById(R.id.btn_next).setOnClickListener(v -> bindPhone());
        // Fetch the first picture and key right away so that a key exists before the SMS button
        // can be used.
        loadPictureCode();
    }

    private void loadPictureCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                // The new key is kept even when the check is off, because sendSmsCode sends it
                // either way.
                sessKey = entity.getData().getSessKey();
                boolean open = entity.getData().getOpen() == 1;
                // An open value of 1 shows the picture row; any other value hides it, and
                // sendSmsCode still sends whatever etCheck holds.
                findViewById(R.id.rl_check).setVisibility(open ? View.VISIBLE : View.GONE);
                if (open) {
                    // The captcha arrives as a JPEG data URI. Stripping the prefix leaves only the
                    // Base64 text after the comma, which decodes to the image bytes.
                    byte[] picture = Base64.decode(entity.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                    imvCheck.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
                }
            }

            // Any other reply code or a failed request leaves the current picture and key in
            // place.
            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the phone is checked here; the picture code is left to the server to judge.
        if (TextUtils.isEmpty(phone)) {
            warningView.showWarning(getString(R.string.input_phone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", etCheck.getText().toString());
        map.put("type", 0);
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(RegisterApi.class).sendSmsCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // A refused code asks for a new picture.
                warningView.showWarning(entity.getText());
                // Clearing the field and reloading gives a new picture and sessKey, so the next
                // try does not resend the refused code.
                etCheck.setText("");
                loadPictureCode();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                // A network failure keeps the typed code and the current picture, so the user can
                // simply tap again.
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void bindPhone() {
        // The phone is final because the success callback writes this same value into the cached
        // user.
        final String phone = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            warningView.showWarning("请输入手机号和验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The SMS code goes under the key verifyCode; this request sends neither sessKey nor the
        // picture code.
        map.put("verifyCode", smsCode);
        RetrofitManager.getInstance().create(RegisterApi.class).bindPhone(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Updates the locally cached user so that other screens read the new phone without
                // fetching it again. If no user is cached, nothing is stored, but the bind still
                // counts as done.
                UserDataEntity user = UserManager.getInstance().getUserData();
                if (user != null) {
                    user.setPhone(phone);
                    UserManager.getInstance().setUserData(user);
                }
                Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                // The result code is set before finish so that the caller receives it.
                setResult(RESULT_BOUND);
                // This must run before finish, which reads the flag when it builds the event.
                bound = true;
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // The server's message is shown and the form stays open with its fields intact, so
                // the user can correct them and retry.
                warningView.showWarning(entity.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void finish() {
        // Only a page opened with a tag extra posts the event. The event carries that tag, the
        // bound flag and the functionName extra, which is null when absent.
        if (getIntent().hasExtra("tag")) {
            MyApplication.getBus().post(new BindMobileEvent(getIntent().getStringExtra("tag"), bound, getIntent().getStringExtra("functionName")));
        }
        super.finish();
    }

    /**
     * An empty override, so this page applies no theme of its own here.
     */
    @Override
    public void setAppTheme() {
    }
}

/*
 * Signs a third-party user in or registers them with one asynchronous call to the register API.
 * The call carries the third-party identity, phone, username and gender. On success it saves the
 * returned user, records the third-party binding and announces the login, then calls back. The
 * caller decides whether to take this path by reading isDirectLoginEnabled, which comes from the
 * app settings. Each of the three result handlers that do work ends in exactly one of the
 * callback's two methods.
 */
package com.pelmevex.app89296.util;

import android.content.Context;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserStorageUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import api.RegisterApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import settings.AppSettings;

/**
 * Signs a third-party user in once their phone is bound: with direct login on, the site makes the account from the
 * third-party identity and the phone, with no user info to fill in.
 */
public class ThirdLoginHelper {
    public static final ThirdLoginHelper INSTANCE = new ThirdLoginHelper();

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * True only when the setting is exactly 1; any other value turns direct login off.
     */
    public boolean isDirectLoginEnabled() {
        return AppSettings.getInstance().getThirdLoginDirect() == 1;
    }

    public void loginWithThirdAccount(final Context context, String gender, final String thirdPartyType, final String openId,
                                      final String unionId, String username, String phone, final LoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // Gender goes out as 1 for the exact string 男 and as 2 for anything else, null included.
        map.put("gender", "男".equals(gender) ? 1 : 2);
        map.put("phone", phone);
        map.put("needBindThird", 1);
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        RetrofitManager.getInstance().create(RegisterApi.class).thirdLoginRegister(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                UserDataEntity data = entity.getData();
                // The user is saved first, so the login notice and the callback both run after the
                // save.
                UserStorageUtils.saveUserData(context, data, thirdPartyType);
                AccountUtils.saveThirdLoginInfo(data, thirdPartyType, openId, unionId);
                AccountUtils.notifyLoginSuccess(data);
                callback.onSuccess();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // A non-success ret shows the server's own text, or a generic login-failed message
                // when the server sends none.
                callback.onFailure(entity.getText() == null ? "登录失败" : entity.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                // Any network or HTTP failure gives one fixed message; the HTTP code and the
                // exception are not passed on.
                callback.onFailure("网络请求失败");
            }

            @Override
            public void onAfter() {
            }
        });
    }
}

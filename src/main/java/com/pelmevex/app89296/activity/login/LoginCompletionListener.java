/*
 * Receives the result of the account check that the register callback starts when a user is
 * already logged in. The failure and success callbacks run the same steps: store the third-party
 * binding and user info, request the IM account, then open the avatar-upload screen with the
 * third-party avatar, gender and type "third" as extras.
 */
package com.pelmevex.app89296.activity.login;

import android.content.Intent;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

public class LoginCompletionListener implements AccountUtils.AccountCheckCallback {
    public final ThirdLoginRegisterCallback registerCallback;
    /**
     * Registered user returned by the server; its data is saved and its id is used to request the
     * IM account in either outcome.
     */
    public final UserDataEntity userData;

    public LoginCompletionListener(ThirdLoginRegisterCallback registerCallback, UserDataEntity userData) {
        this.registerCallback = registerCallback;
        this.userData = userData;
    }

    @Override
    public void onFailure(String errorCode) {
        AccountUtils.saveThirdLoginInfo(userData, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        AccountUtils.updateUserInfo(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForFailure(registerCallback.activity),
                RegistUploadAvatarActivity.class);
        // 跳转到添加头像页面
        intent.putExtra("THIRD_AVATER", registerCallback.avatarUrl);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        AccountUtils.saveThirdLoginInfo(userData, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        AccountUtils.updateUserInfo(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForSuccess(registerCallback.activity),
                com.pelmevex.app89296.activity.login.RegistUploadAvatarActivity.class);
        // 跳转到添加头像页面
        intent.putExtra("THIRD_AVATER", registerCallback.avatarUrl);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);
    }


}

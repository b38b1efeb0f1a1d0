/*
 * Handles the server reply to the third-party register request started by
 * ThirdLoginFillUserInfoActivity. Each reply path first dismisses the activity's spinner. With ret
 * 0 the returned user is stored and the flow moves to the avatar-upload screen, directly or after
 * an account check when a user is already logged in. Ret 10004 shows the expired-code dialog,
 * while other statuses and request failures re-enable the form.
 */
package com.pelmevex.app89296.activity.login;

import android.content.Intent;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserStorageUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import dialog.TipDialog;

import callback.ApiCallback;

import retrofit2.Call;

import account.UserManager;

public class ThirdLoginRegisterCallback extends ApiCallback<BaseEntity<UserDataEntity>> {
    public final ThirdLoginFillUserInfoActivity activity;
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final String avatarUrl;
    /**
     * Gender sent in the request, handed to the avatar screen as regist_key_gender.
     */
    public final int gender;

    public ThirdLoginRegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdPartyType, String openId, String unionId, String avatarUrl, int gender) {
        this.activity = activity;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        final int status = data.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        // Only ret 0 has a branch; for any other status onSuc does nothing beyond dismissing the
        // spinner.
        switch (status) {
            case 0: // 注册成功
                String loginType = "";

                // Maps the provider name to the login type stored with the user: qq and wechat
                // stay the same, sinaweibo becomes sina, and any other value stores an empty
                // string.
                if ("qq".equals(thirdPartyType)) {
                    loginType = "qq";
                } else if ("wechat".equals(thirdPartyType)) {
                    loginType = "wechat";
                } else if ("sinaweibo".equals(thirdPartyType)) {
                    loginType = "sina";
                }
                final UserDataEntity userData = data.getData();
                UserStorageUtils.saveUserData(ThirdLoginFillUserInfoActivity.getContextForUserData(activity), userData, loginType);
                // When someone is already logged in, the same save, IM and navigation steps run in
                // LoginCompletionListener once AccountUtils.checkAccount reports back.
                if (UserManager.getInstance().isLogin()) { // 已登录
                    AccountUtils.checkAccount(new LoginCompletionListener(this, userData));
                } else { // 未登录
                    AccountUtils.saveThirdLoginInfo(userData, thirdPartyType, openId, unionId);
                    AccountUtils.updateUserInfo(userData);
                    LoginActivity.getImAccount(false, userData.getUser_id());
                    Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForRegistIntent(activity),
                            com.pelmevex.app89296.activity.login.RegistUploadAvatarActivity.class);
                    // 跳转到添加头像页面
                    intent.putExtra("THIRD_AVATER", avatarUrl);
                    intent.putExtra("regist_key_gender", gender);
                    intent.putExtra("type", "third");
                    activity.startActivity(intent);
                }

                break;
            default:
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        switch (ret) {
            // The form stays disabled in this case, since the dialog's button finishes the
            // activity instead.
            case 10004:
                TipDialog dialog = new TipDialog(ThirdLoginFillUserInfoActivity.getContextForDialog(activity));
                dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                dialog.getOkButton().setOnClickListener(new CodeExpiredClickListener(this, dialog));
                break;
            default:
                activity.setViewEnableStatus(true);
        }

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
        // Re-enabling comes first; the spinner is dismissed only if it exists and is showing.
        activity.setViewEnableStatus(true);
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity) != null) {
            if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity).isShowing())
                ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onAfter() {

    }

}

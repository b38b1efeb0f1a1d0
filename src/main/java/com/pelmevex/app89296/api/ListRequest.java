package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;

import account.UserManager;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The password reset requests of the signed-in user: the SMS code to the account's phone, then the new password.
 */
public class ListRequest<T> extends RequestHolder<T> {

    /** type 3: the code is for resetting the password; picCode is the picture code, "" when none is asked for. */
    public void sendSmsCode(int type, String picCode, HttpCallback<T> callback) {
        FormBody body = new FormBody.Builder()
                .add("phone", phone())
                .add("type", String.valueOf(type))
                .add("code", picCode == null ? "" : picCode)
                .build();
        Request request = new Request.Builder().url(url("user/send-verify-code")).post(body).build();
        execute(request, EntityRequest.typeOf(callback), callback);
    }

    public void submit(String picCode, String verifyCode, String password, HttpCallback<T> callback) {
        FormBody body = new FormBody.Builder()
                .add("phone", phone())
                .add("code", picCode == null ? "" : picCode)
                .add("verifyCode", verifyCode)
                .add("password", password)
                .build();
        Request request = new Request.Builder().url(url("user/find-password")).post(body).build();
        execute(request, EntityRequest.typeOf(callback), callback);
    }

    private String phone() {
        String phone = UserManager.getInstance().getUserData() == null ? null : UserManager.getInstance().getUserData().getPhone();
        return phone == null ? "" : phone;
    }
}

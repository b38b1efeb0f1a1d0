package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A request whose answer is one entity: the picture code state, or a user status report.
 */
public class EntityRequest<T> extends RequestHolder<T> {

    /** Whether the picture code is asked for; the code itself is the picture at UrlConstants.PIC_CODE_URL. */
    public void request(HttpCallback<T> callback) {
        Request request = new Request.Builder().url(url("user/pic-code-status")).build();
        execute(request, typeOf(callback), callback);
    }

    /** Reports the user's status: 0 signed out, 1 active. */
    public void request(int status, HttpCallback<T> callback) {
        FormBody body = new FormBody.Builder().add("status", String.valueOf(status)).build();
        Request request = new Request.Builder().url(url("user/status")).post(body).build();
        execute(request, typeOf(callback), callback);
    }

    /** Sends the SMS code for signing in (type 2); picCode is the picture code, null when none is asked for. */
    public void sendSmsCode(String phone, String picCode, HttpCallback<T> callback) {
        FormBody body = new FormBody.Builder().add("phone", phone).add("type", "2")
                .add("code", picCode == null ? "" : picCode).build();
        Request request = new Request.Builder().url(url("user/send-verify-code")).post(body).build();
        execute(request, typeOf(callback), callback);
    }

    /** Signs in with the phone and the SMS code sent to it. */
    public void quickLogin(String phone, String verifyCode, HttpCallback<T> callback) {
        FormBody body = new FormBody.Builder().add("phone", phone).add("verifyCode", verifyCode).build();
        Request request = new Request.Builder().url(url("user/sms-login")).post(body).build();
        execute(request, typeOf(callback), callback);
    }

    /** The entity type the callback was written for. */
    static Type typeOf(HttpCallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}

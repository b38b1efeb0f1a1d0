/*
 * Sends requests on the shared OkHttp client and reads each JSON answer into the asked-for type
 * with fastjson. Subclasses build their request with url() and hand it to execute(), the one path
 * all requests take: onBefore runs at once on the calling thread, then the call is queued. Each
 * finished call then posts to the main thread either onSuccess or onError, and after it onAfter.
 */
package com.pelmevex.app89296.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app89296.entity.gift.GiftSendApiEntity;

import java.io.IOException;
import java.lang.reflect.Type;

import network.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gift requests made with OkHttp against the app's backend; the JSON answer is read into the
 * entity type and handed to an HttpCallback on the main thread.
 */
public class RequestHolder<T> {
    /**
     * Bound to the main looper, so every callback after onBefore runs on the UI thread and may
     * touch views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The gifts that can be sent, with the user's gold balance. */
    public void requestGiftList(HttpCallback<GiftDialogApiEntity> callback) {
        Request request = new Request.Builder().url(url("gift/list")).build();
        execute(request, GiftDialogApiEntity.class, callback);
    }

    /** Sends count of gift gid to toUid for the target (type and targetId, fid for forum posts). */
    public void sendGift(int gid, int count, int type, int targetId, int toUid, int fid, HttpCallback<GiftSendApiEntity> callback) {
        FormBody body = new FormBody.Builder()
                .add("gid", String.valueOf(gid))
                .add("num", String.valueOf(count))
                .add("type", String.valueOf(type))
                .add("target_id", String.valueOf(targetId))
                .add("to_uid", String.valueOf(toUid))
                .add("fid", String.valueOf(fid))
                .build();
        Request request = new Request.Builder().url(url("gift/send")).post(body).build();
        execute(request, GiftSendApiEntity.class, callback);
    }

    protected HttpUrl url(String path) {
        String host = com.pelmevex.app89296.base.retrofit.HostManager.HOST;
        // Puts exactly one slash between host and path: a host with or without a trailing slash
        // gives the same URL for "gift/list"; HttpUrl.get throws if the result is not a valid
        // http(s) URL.
        return HttpUrl.get(host.endsWith("/") ? host + path : host + "/" + path);
    }

    protected <E> void execute(final Request request, final Type type, final HttpCallback<E> callback) {
        // Called before enqueue and on the caller's thread, unlike the other callbacks, so a
        // screen can show loading before any answer can arrive.
        callback.onBefore(request);
        RetrofitManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No HTTP status exists for a network failure, so -1 is passed as the id.
                main.post(() -> {
                    callback.onError(request, e, -1);
                    callback.onAfter();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A non-2xx status or a missing body becomes an IOException, so it reaches
                        // onError through the same catch, with the status as id.
                        throw new IOException("HTTP " + code);
                    }
                    // The body is read and parsed on OkHttp's worker thread; a fastjson failure is
                    // a RuntimeException and also lands in the catch, then with id 200.
                    final E result = JSON.parseObject(response.body().string(), type);
                    main.post(() -> {
                        callback.onSuccess(result);
                        callback.onAfter();
                    });
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        callback.onError(request, e, code);
                        callback.onAfter();
                    });
                } finally {
                    // Runs on every path, so the response is closed whether parsing worked or not.
                    response.close();
                }
            }
        });
    }
}

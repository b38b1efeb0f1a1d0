package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.my.RequestPrivateMsgContentEntity;
import com.pelmevex.app89296.entity.my.ResultPrivateMsgEntity;

import okhttp3.Request;

/**
 * Paged message requests against the app's backend; each answer is read into its entity and handed to the
 * HttpCallback on the main thread.
 */
public class EntityRequest2<T> extends RequestHolder<T> {

    /** Page (from 1) of the user's private message conversations. */
    public void requestPrivateMsgList(int page, HttpCallback<ResultPrivateMsgEntity> callback) {
        Request request = new Request.Builder()
                .url(url("message/private-list").newBuilder().addQueryParameter("page", String.valueOf(page)).build())
                .build();
        execute(request, ResultPrivateMsgEntity.class, callback);
    }

    /** Page (from 1) of the messages of private conversation plid. */
    public void requestPrivateMsgHistory(int page, int plid, HttpCallback<RequestPrivateMsgContentEntity> callback) {
        Request request = new Request.Builder()
                .url(url("message/private-history").newBuilder()
                        .addQueryParameter("page", String.valueOf(page))
                        .addQueryParameter("plid", String.valueOf(plid)).build())
                .build();
        execute(request, RequestPrivateMsgContentEntity.class, callback);
    }
}

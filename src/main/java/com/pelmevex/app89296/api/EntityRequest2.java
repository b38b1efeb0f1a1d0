package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.my.RequestPrivateMsgContentEntity;
import com.pelmevex.app89296.entity.my.ResultPrivateMsgEntity;
import com.pelmevex.app89296.entity.my.ResultTipMessageEntity;
import com.pelmevex.app89296.entity.SimpleReplyEntity;

import okhttp3.FormBody;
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

    /** Messages of a type (1 pai, 2 forum), newest first, from the item offset page. */
    public void requestMessages(int type, String page, HttpCallback<ResultTipMessageEntity> callback) {
        Request request = new Request.Builder()
                .url(url("message/tip-list").newBuilder()
                        .addQueryParameter("type", String.valueOf(type))
                        .addQueryParameter("page", page).build())
                .build();
        execute(request, ResultTipMessageEntity.class, callback);
    }

    /** The signed-in user follows (follow 1) or unfollows (0) user uid. */
    @SuppressWarnings("unchecked")
    public void followUser(String uid, int follow, HttpCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("uid", uid)
                .add("type", String.valueOf(follow))
                .build();
        Request request = new Request.Builder().url(url("user/follow")).post(body).build();
        execute(request, SimpleReplyEntity.class, callback);
    }

    /** Clears the messages of a type (1 pai, 2 forum) up to and with message mid. */
    public void clearMessages(int type, int mid, HttpCallback<SimpleReplyEntity> callback) {
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("mid", String.valueOf(mid))
                .build();
        Request request = new Request.Builder().url(url("message/clear-tip")).post(body).build();
        execute(request, SimpleReplyEntity.class, callback);
    }
}

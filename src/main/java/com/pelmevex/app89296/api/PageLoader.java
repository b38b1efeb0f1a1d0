package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.chat.NearbyEntity;
import com.pelmevex.app89296.entity.chat.UserInfoEntity;
import com.pelmevex.app89296.entity.chat.WalletEntity;

import okhttp3.Request;

/**
 * Paged list requests against the app's backend; each answer is read into its entity and handed to the
 * HttpCallback on the main thread.
 */
public class PageLoader<T> extends RequestHolder<T> {

    /**
     * Page (from 1) of the people near the given position; the three filters are sex, then the two further
     * choices of the filter dialog (0 = any). tag names the asking screen.
     */
    public void getNearbyList(String longitude, String latitude, int filterFirst, int filterSecond, int filterThird,
                              int page, String tag, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url("chat/nearby").newBuilder()
                        .addQueryParameter("longitude", longitude)
                        .addQueryParameter("latitude", latitude)
                        .addQueryParameter("gender", String.valueOf(filterFirst))
                        .addQueryParameter("shape", String.valueOf(filterSecond))
                        .addQueryParameter("industry", String.valueOf(filterThird))
                        .addQueryParameter("page", String.valueOf(page)).build())
                .tag(tag)
                .build();
        execute(request, NearbyEntity.class, callback);
    }

    /** The wallet's messages after the one with id lastId ("0" for the first page). tag names the asking screen. */
    public void load(String lastId, String tag, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url("wallet/messages").newBuilder().addQueryParameter("last_id", lastId).build())
                .tag(tag)
                .build();
        execute(request, WalletEntity.class, callback);
    }

    /** The card (name and avatar) of the chat user with this IM name, which is their uid. */
    public void loadUserInfo(String uid, HttpCallback<UserInfoEntity> callback) {
        Request request = new Request.Builder()
                .url(url("chat/user-info").newBuilder().addQueryParameter("uid", uid).build())
                .build();
        execute(request, UserInfoEntity.class, callback);
    }
}

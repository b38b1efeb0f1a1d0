package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.home.BaseSettingEntity;
import com.pelmevex.app89296.entity.my.MyLikeEntity;

import okhttp3.Request;

/**
 * Requests made with OkHttp: the site's base settings for the web pages, and who liked a user.
 */
public class LikeRequest<T> extends RequestHolder<T> {

    public void requestBaseSetting(HttpCallback<BaseSettingEntity> callback) {
        Request request = new Request.Builder().url(url("site/base-setting")).build();
        execute(request, BaseSettingEntity.class, callback);
    }

    /** A page of the users who liked user uid's dating page. */
    public void requestLikeList(int uid, int page, HttpCallback<MyLikeEntity> callback) {
        Request request = new Request.Builder().url(url("meet/like-list").newBuilder()
                .addQueryParameter("uid", String.valueOf(uid))
                .addQueryParameter("page", String.valueOf(page)).build()).build();
        execute(request, MyLikeEntity.class, callback);
    }
}

package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.home.BaseSettingEntity;

import okhttp3.Request;

/**
 * Requests made with OkHttp for the web pages: the site's base settings.
 */
public class LikeRequest<T> extends RequestHolder<T> {

    public void requestBaseSetting(HttpCallback<BaseSettingEntity> callback) {
        Request request = new Request.Builder().url(url("site/base-setting")).build();
        execute(request, BaseSettingEntity.class, callback);
    }
}

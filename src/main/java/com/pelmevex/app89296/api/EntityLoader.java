package com.pelmevex.app89296.api;

import com.pelmevex.app89296.base.ActivityRegistry;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.pai.Pai24hActiveEntity;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Loads pai lists with OkHttp into their entities. Each answer is kept under the page's cache key
 * (ActivityRegistry) until the page removes it.
 */
public class EntityLoader<T> extends RequestHolder<T> {

    /** A page of the users active in the last 24 hours. */
    public void load(int page, int pageSize, final String cacheKey, final HttpCallback<Pai24hActiveEntity> callback) {
        HttpUrl url = url("side/active-24h").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("page_size", String.valueOf(pageSize))
                .build();
        Request request = new Request.Builder().url(url).build();
        execute(request, Pai24hActiveEntity.class, new HttpCallback<Pai24hActiveEntity>() {
            @Override
            public void onBefore(Request request) {
                callback.onBefore(request);
            }

            @Override
            public void onSuccess(Pai24hActiveEntity result) {
                if (cacheKey != null) {
                    ActivityRegistry.put(cacheKey, result);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Request call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onAfter() {
                callback.onAfter();
            }
        });
    }
}

package com.pelmevex.app89296.api;

import com.pelmevex.app89296.base.ActivityRegistry;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;

import okhttp3.FormBody;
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

    /** A page of the hottest posts: type 0 today, 1 this week, 2 this month. */
    public void requestHotPaiList(int page, int type, HttpCallback<Pai_WeekorMonthHotEntity> callback) {
        HttpUrl url = url("side/hot-list").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("type", String.valueOf(type))
                .build();
        execute(new Request.Builder().url(url).build(), Pai_WeekorMonthHotEntity.class, callback);
    }

    /** A page of the posts made near the given place, nearest first. */
    public void requestNearbyPaiList(String longitude, String latitude, int page, HttpCallback<Pai_WeekorMonthHotEntity> callback) {
        HttpUrl url = url("side/nearby").newBuilder()
                .addQueryParameter("longitude", longitude)
                .addQueryParameter("latitude", latitude)
                .addQueryParameter("page", String.valueOf(page))
                .build();
        execute(new Request.Builder().url(url).build(), Pai_WeekorMonthHotEntity.class, callback);
    }

    /** The pai home's header (carousel ads, recommended topics, today's hot posts) for a page of its feed. */
    public void loadRecommend(int page, int offset, HttpCallback<PaiRecommendEntity> callback) {
        HttpUrl url = url("side/recommend").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("offset", String.valueOf(offset))
                .build();
        execute(new Request.Builder().url(url).build(), PaiRecommendEntity.class, callback);
    }

    public void getWeekOrMonthHot(int page, int type, HttpCallback<Pai_WeekorMonthHotEntity> callback) {
        requestHotPaiList(page, type, callback);
    }

    /** A page of the signed-in user's posts (type 0) or of the posts they replied to (type 1). */
    public void requestMyPaiList(int page, int type, HttpCallback<Pai_WeekorMonthHotEntity> callback) {
        HttpUrl url = url("side/my-list").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("type", String.valueOf(type))
                .build();
        execute(new Request.Builder().url(url).build(), Pai_WeekorMonthHotEntity.class, callback);
    }

    /**
     * Replies to post sideId, or to its reply replyId when that is not 0, from where and what the
     * device is; atUid names the users mentioned.
     */
    public void postReply(int sideId, int replyId, String content, int type, String latitude, String longitude,
                          String deviceModel, String systemVersion, String network, String density, String atUid,
                          HttpCallback<SimpleReplyEntity> callback) {
        FormBody body = new FormBody.Builder()
                .add("side_id", String.valueOf(sideId))
                .add("reply_id", String.valueOf(replyId))
                .add("content", content)
                .add("type", String.valueOf(type))
                .add("latitude", latitude)
                .add("longitude", longitude)
                .add("device", deviceModel)
                .add("os_version", systemVersion)
                .add("network", network)
                .add("density", density)
                .add("at_uid", atUid)
                .build();
        execute(new Request.Builder().url(url("side/reply")).post(body).build(), SimpleReplyEntity.class, callback);
    }
}

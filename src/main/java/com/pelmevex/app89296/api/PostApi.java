package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.forum.PostStringEntity;

import okhttp3.Request;

/**
 * The web thread page's request: a page of a thread, as html with the thread's params.
 */
public class PostApi<T> extends RequestHolder<T> {

    /**
     * Page page of thread tid for the user uid (clientHash: the session), its replies in order, filter and
     * pageFilter, from reply replyId (0: the top); the rest describes the device and app that asks.
     */
    @SuppressWarnings("unchecked")
    public void getPostDetail(String tid, String uid, String clientHash, String deviceId, String platform, String channel,
                              String userAgent, String networkType, String width, String versionName, String order,
                              String filter, String pageFilter, String replyId, String page, String point, String isAdmin,
                              HttpCallback callback) {
        Request request = new Request.Builder().url(url("forum/view-thread").newBuilder()
                .addQueryParameter("tid", tid)
                .addQueryParameter("uid", uid)
                .addQueryParameter("client_hash", clientHash)
                .addQueryParameter("device", deviceId)
                .addQueryParameter("platform", platform)
                .addQueryParameter("channel", channel)
                .addQueryParameter("user_agent", userAgent)
                .addQueryParameter("network", networkType)
                .addQueryParameter("width", width)
                .addQueryParameter("version", versionName)
                .addQueryParameter("order", order)
                .addQueryParameter("filter", filter)
                .addQueryParameter("page_filter", pageFilter)
                .addQueryParameter("reply_id", replyId)
                .addQueryParameter("page", page)
                .addQueryParameter("point", point)
                .addQueryParameter("is_admin", isAdmin).build()).build();
        execute(request, PostStringEntity.class, callback);
    }
}

package com.pelmevex.app89296.api;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.reward.RewardListEntity;

import okhttp3.Request;

/**
 * The rewards (cash and gold) given to one source, a page of 10 at a time, read into a RewardListEntity.
 */
public class RewardListApi<T> extends RequestHolder<T> {

    /** Rewards of the source sourceId of the type (1 post, 2 pai ...), page from 1. */
    public void fetchRewards(int sourceId, int type, int page, HttpCallback<RewardListEntity> callback) {
        Request request = new Request.Builder().url(url("reward/list").newBuilder()
                .addQueryParameter("source_id", String.valueOf(sourceId))
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("page", String.valueOf(page))
                .build()).build();
        execute(request, RewardListEntity.class, callback);
    }
}

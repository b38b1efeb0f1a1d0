package com.pelmevex.app89296.entity;

import android.view.ViewGroup;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A Tencent (GDT) ad slot of the info flow. viewGroup holds the ad view once the ad SDK has made
 * one; it never comes from the server.
 */
public class GdtAdEntity {
    @JSONField(serialize = false, deserialize = false)
    public ViewGroup viewGroup;

    /** The ad slot's id in the ad SDK for Android. */
    public String android_ad_id;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}

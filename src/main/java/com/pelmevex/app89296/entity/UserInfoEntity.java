/*
 * Carries the signed-in user's status flags, limits and tokens as public fields with plain getters
 * and setters. No getter substitutes defaults, so unset strings and objects come back as null and
 * unset ints as 0.
 */
package com.pelmevex.app89296.entity;

public class UserInfoEntity {
    public int is_forbid;//是否强制禁言
    public String forbid_reason;//强制禁言原因
    public int video_time_max;//视频允许上传的最大时间
    public int login_status;//登录状态
    /**
     * A nested object that may be null when absent; the getter returns it unchanged.
     */
    public PhoneLimitEntity phone_limit;//手机号限制展示
    public int is_enterprise;//是否认证企业
    public int is_join_meet;
    /**
     * The only boolean flag here, while the other is_ flags are ints; its getter is named
     * getIs_service rather than isIs_service.
     */
    public boolean is_service;
    public int is_admin;
    public String third_app_token;
    public String wapToken;

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public String getWapToken() {
        // Returned as stored, with no empty-string fallback.
        return wapToken;
    }

    public void setWapToken(String wapToken) {
        this.wapToken = wapToken;
    }

    public String getThird_app_token() {
        // May be null if no third-party token was set.
        return third_app_token;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }

    public boolean getIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(int is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public PhoneLimitEntity getPhone_limit() {
        return phone_limit;
    }

    public void setPhone_limit(PhoneLimitEntity phone_limit) {
        this.phone_limit = phone_limit;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public void setForbid_reason(String forbid_reason) {
        this.forbid_reason = forbid_reason;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public void setVideo_time_max(int video_time_max) {
        this.video_time_max = video_time_max;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

}

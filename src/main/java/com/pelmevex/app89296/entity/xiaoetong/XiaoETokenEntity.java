/*
 * Holds one access-token record as a plain mutable bean, where each private field has exactly one
 * getter and one setter that copy the value with no checks, so null strings pass through
 * unchanged.
 */
package com.pelmevex.app89296.entity.xiaoetong;

public class XiaoETokenEntity {

    /**
     * token_key : 访问小鹅通开放接口的token
     * sdk_user_id : 您系统内的用户id
     */

    private String user_id;
    private String token_key;
    private String token_value;
    /**
     * Being a primitive long, expires reads as 0 until set rather than null, and this class fixes
     * no unit for it.
     */
    private long expires;
    private String sdk_user_id;

    public long getExpires() {
        return expires;
    }

    public String getSdk_user_id() {
        return sdk_user_id;
    }

    public String getToken_key() {
        return token_key;
    }

    public String getToken_value() {
        return token_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setSdk_user_id(String sdk_user_id) {
        this.sdk_user_id = sdk_user_id;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public void setToken_value(String token_value) {
        this.token_value = token_value;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

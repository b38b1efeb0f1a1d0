/*
 * Holds a token string and its expire value as a plain serializable pair with public fields and
 * matching accessors, and toString prints both for logging.
 */
package com.pelmevex.app89296.entity;

import java.io.Serializable;

public class AccessTokenEntity implements Serializable{

    public String token;
    public int expire;//token 过期时间

    public int getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints the token in full, for example AccessTokenEntity{token='abc', expire=7200}.
        return "AccessTokenEntity{" +
                "token='" + token + '\'' +
                ", expire=" + expire +
                '}';
    }
}

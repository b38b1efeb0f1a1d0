package com.pelmevex.app89296.entity.login.v5_0;

import java.io.Serializable;

/**
 * The server's image code: whether it is required (open 1), the image as a data URI and the
 * session key the code belongs to.
 */
public class ImgVerifyCodeEntity implements Serializable {
    private int open;
    private String captcha;
    private String sessKey;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }
}

package com.pelmevex.app89296.entity;

import java.io.Serializable;

/**
 * An answer that carries only its status: ret 0 for success, text for the message.
 */
public class BaseResultEntity implements Serializable {
    private int ret;
    private String text;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Pairs a title with an arbitrary param object; it is Serializable, but serializing succeeds only
 * if the runtime value of param is itself serializable.
 */
package com.pelmevex.app89296.entity;

import java.io.Serializable;

/**
 * 本地缓存
 */
public class NetworkResultBean implements Serializable{
    private String title;
    private Object param;

    public NetworkResultBean(String title, Object param) {
        this.title = title;
        this.param = param;
    }

    /**
     * param is declared as Object, so callers must cast it back on read.
     */
    public Object getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

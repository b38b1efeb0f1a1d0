/*
 * Response shaped as ret, text and a nested DataEntity that carries one link string; both levels
 * are Serializable, so the whole response can go through Java serialization, and getData() returns
 * null until setData is called.
 */
package com.pelmevex.app89296.entity;

import java.io.Serializable;

public class CloudDataEntity implements Serializable{

    private int ret;
    private String text;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataEntity implements Serializable{

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}

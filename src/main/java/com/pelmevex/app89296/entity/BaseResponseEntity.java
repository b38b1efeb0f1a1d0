/*
 * Generic response envelope in which ret and text travel with a payload of any type T, so one
 * class can wrap many kinds of data; for example, declaring BaseResponseEntity<String> makes
 * getData() return a String.
 */
package com.pelmevex.app89296.entity;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {

    public int ret;
    public String text;
    public T data;

    public T getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, and a null data prints as null.
        return "BaseResponseEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }
}

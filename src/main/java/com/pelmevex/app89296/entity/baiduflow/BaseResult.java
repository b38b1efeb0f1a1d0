/*
 * Generic response envelope holding a numeric code, a text message and a payload.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaseResult<T> {

    public int code;
    public String text;
    public T data;

}

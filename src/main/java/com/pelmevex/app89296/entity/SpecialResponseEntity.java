/*
 * Generic envelope of code, msg and a data payload of type T.
 */
package com.pelmevex.app89296.entity;

public class SpecialResponseEntity<T> {

    public int code;
    public String msg;
    public T data;

}

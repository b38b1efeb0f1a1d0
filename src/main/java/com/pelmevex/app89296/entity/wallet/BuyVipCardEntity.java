/*
 * Carries the result of buying a privilege card: ret is 0 on success and 1 on error, data holds
 * the card's id and text the error message, so data is meaningful only when ret is 0.
 */
package com.pelmevex.app89296.entity.wallet;

public class BuyVipCardEntity {
    public int ret;//返回码 0正确  1 错误
    public int data;//权益卡的id
    public String text;//错误信息

    public int getData () {
        return data;
    }

    public int getRet () {
        return ret;
    }

    public String getText () {
        return text;
    }

    public void setData (int data) {
        this.data = data;
    }

    public void setRet (int ret) {
        this.ret = ret;
    }

    public void setText (String text) {
        this.text = text;
    }
}

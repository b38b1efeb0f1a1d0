package com.pelmevex.app89296.entity;

/**
 * One amount of a group red packet, as it goes to the web page.
 */
public class RedPacketJsEntity {
    private String money;
    private int num;

    public RedPacketJsEntity() {
    }

    public RedPacketJsEntity(String money, int num) {
        this.money = money;
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /** The link that opens the packet's source (a thread) in the app. */
    private String scheme;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}

/*
 * Holds the settings of the in-app gold currency: its display name, whether it is switched on, the
 * largest allowed top-up and its price in yuan.
 */
package com.pelmevex.app89296.entity.wallet;

public class NewGoldInfoEntity {

    /**
     * gold_name : 金币名称
     * is_open : 是否开启金币, 1开, 0关
     * max : 最大充值金额
     * price : 金币对人民币价值
     */

    public String gold_name;
    /**
     * 1 means the gold currency is on and 0 means off; other values are not checked.
     */
    public int is_open;
    /**
     * The limit is an int while price is a String, so the two need different handling before any
     * arithmetic.
     */
    public int max;
    public String price;

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

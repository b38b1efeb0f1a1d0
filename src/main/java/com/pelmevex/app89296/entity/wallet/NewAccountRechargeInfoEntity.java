/*
 * Holds the settings for topping up an account online: whether it is switched on, the
 * single-payment limits, and the id of the online payment method.
 */
package com.pelmevex.app89296.entity.wallet;

public class NewAccountRechargeInfoEntity {

    /**
     * is_open : 开启状态 1开启, 0关闭
     * max : 单笔最大充值额度, 精确到分
     * min : 单笔最小充值额度, 精确到分
     * order_id : 网上充值方式id, 为0表示未分配 或 没有使用网上充值
     */

    public int is_open;
    /**
     * max and min are kept as strings exactly as received, precise to the fen, so callers parse
     * them before comparing a top-up amount against the range.
     */
    public String max;
    public String min;
    /**
     * A value of 0 means no online method is assigned or online top-up is not used.
     */
    public int order_id;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}

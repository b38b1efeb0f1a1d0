/*
 * Wraps the reply to a privilege price query: ret and text carry the status and message, and data
 * carries a PriceData with the user's membership state and the year, quarter and month prices.
 * toString prints the wrapper and delegates to PriceData.toString for the nested part, showing
 * "null" when data is absent.
 */
package com.pelmevex.app89296.entity.wallet;

public class PrivilegesPayPriceEntity {

    public int ret;
    public String text;
    public PriceData data;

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

    public PriceData getData() {
        return data;
    }

    public void setData(PriceData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PrivilegesPayPriceEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Every field is public and also reachable through a getter and setter pair; only the expiry
     * time is boxed, so it is the only field that can be null.
     */
    public static class PriceData {

        /**
         * 1 means the current user already holds the privilege or is a member, 0 means not.
         */
        public int join_status_me;//自己当前是否加入权益/是否为vip  1/0
        /**
         * A Long rather than a long, so it stays null when not set; assigning it to a primitive
         * long unboxes it and throws NullPointerException in that case.
         */
        public Long vip_validity_time;//vip到期时间
        /**
         * Prices are binary floats, so an amount such as 0.1 is not stored exactly and may show
         * rounding when printed or summed.
         */
        public float vip_year_price;//vip年费
        public float vip_quarter_price;//季度费
        public float vip_month_price;//月度费
        public int is_meet_vip;//满足vip条件
        /**
         * The per-month figures are stored as received and are not computed here, so nothing
         * ensures the year value divided by 12 matches vip_year_price_per_month.
         */
        public float vip_year_price_per_month;//年费按月计算
        public float vip_quarter_price_per_month;//季费按月计算

        public int getJoin_status_me() {
            return join_status_me;
        }

        public void setJoin_status_me(int join_status_me) {
            this.join_status_me = join_status_me;
        }

        public Long getVip_validity_time() {
            return vip_validity_time;
        }

        public void setVip_validity_time(Long vip_validity_time) {
            this.vip_validity_time = vip_validity_time;
        }

        public float getVip_year_price() {
            return vip_year_price;
        }

        public void setVip_year_price(float vip_year_price) {
            this.vip_year_price = vip_year_price;
        }

        public float getVip_quarter_price() {
            return vip_quarter_price;
        }

        public void setVip_quarter_price(float vip_quarter_price) {
            this.vip_quarter_price = vip_quarter_price;
        }

        public float getVip_month_price() {
            return vip_month_price;
        }

        public void setVip_month_price(float vip_month_price) {
            this.vip_month_price = vip_month_price;
        }

        public int getIs_meet_vip() {
            return is_meet_vip;
        }

        public void setIs_meet_vip(int is_meet_vip) {
            this.is_meet_vip = is_meet_vip;
        }

        public float getVip_year_price_per_month() {
            return vip_year_price_per_month;
        }

        public void setVip_year_price_per_month(float vip_year_price_per_month) {
            this.vip_year_price_per_month = vip_year_price_per_month;
        }

        public float getVip_quarter_price_per_month() {
            return vip_quarter_price_per_month;
        }

        public void setVip_quarter_price_per_month(float vip_quarter_price_per_month) {
            this.vip_quarter_price_per_month = vip_quarter_price_per_month;
        }

        @Override
        public String toString() {
            // Prints only five of the eight fields, leaving out join_status_me and both per-month
            // prices, wraps each value after the first in single quotes, and labels the month
            // price vip_mouth_price.
            return "PriceData{" +
                    "is_meet_vip=" + is_meet_vip +
                    ", vip_validity_time='" + vip_validity_time + '\'' +
                    ", vip_year_price='" + vip_year_price + '\'' +
                    ", vip_quarter_price='" + vip_quarter_price + '\'' +
                    ", vip_mouth_price='" + vip_month_price + '\'' +
                    '}';
        }
    }
}

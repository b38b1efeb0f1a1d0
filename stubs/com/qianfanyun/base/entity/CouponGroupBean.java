// Stands in for the maker's base library entity: one coupon tab (type, name and count).
package com.qianfanyun.base.entity;

public class CouponGroupBean {
    public int type;
    public String type_name;
    public String num;
}

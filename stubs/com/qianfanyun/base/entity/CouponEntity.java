// Stands in for the maker's base library entity: the user's coupon list answer, its tabs and whether they may confirm coupons.
package com.qianfanyun.base.entity;

import java.util.List;

public class CouponEntity {
    /** The tabs: one group per coupon type, with its count. */
    public List<CouponGroupBean> group;
    /** 1 when the user may confirm (write off) coupons by scanning. */
    public int confirm_status;
    public List<CouponBean> list;
}

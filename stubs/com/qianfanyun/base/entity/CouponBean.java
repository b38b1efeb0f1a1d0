// Stands in for the maker's base library entity: one coupon of a user.
package com.qianfanyun.base.entity;

public class CouponBean {
    public int id;
    public int user_coupon_id;
    public String name;
    /** 2 once the coupon has been confirmed (written off). */
    public int user_get_status;
    public String start_time;
    public String end_time;
    public User user;

    public static class User {
        public int uid;
        public String username;
    }
}

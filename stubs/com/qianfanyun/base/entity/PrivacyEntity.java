// Stand-in for the maker's base library entity: who may see a user's lists and for how long.
package com.qianfanyun.base.entity;

public class PrivacyEntity implements java.io.Serializable {
    private int user_list_who;
    private int user_list_how_long;

    public int getUser_list_who() {
        return user_list_who;
    }

    public void setUser_list_who(int user_list_who) {
        this.user_list_who = user_list_who;
    }

    public int getUser_list_how_long() {
        return user_list_how_long;
    }

    public void setUser_list_how_long(int user_list_how_long) {
        this.user_list_how_long = user_list_how_long;
    }
}

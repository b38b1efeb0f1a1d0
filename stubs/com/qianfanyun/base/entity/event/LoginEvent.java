// Stand-in for the maker's base library event: posted on the bus when a user has signed in.
package com.qianfanyun.base.entity.event;

public class LoginEvent {
    private int uid;

    public LoginEvent() {
    }

    public LoginEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

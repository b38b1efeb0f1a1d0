/*
 * Couples an atName string with a user_id; both are given to the constructor, which is the only
 * way to create one, and both can later be changed through setters.
 */
package com.pelmevex.app89296.entity;

public class NewAtInfo  {

    private String atName;
    private int user_id;

    public NewAtInfo(String atName, int user_id) {
        this.atName = atName;
        this.user_id = user_id;
    }

    public String getAtName() {
        return atName;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

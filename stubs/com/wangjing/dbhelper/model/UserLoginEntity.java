// Stand-in for the maker's database helper model: an account saved on this device for switching.
package com.wangjing.dbhelper.model;

import android.util.Base64;

public class UserLoginEntity {
    private int uid;
    private String userName;
    private String avatar;
    /** Base64 of the password, as the login request sends it. */
    private String userPassword;

    public UserLoginEntity() {
    }

    public UserLoginEntity(int uid, String userName, String avatar, String userPassword) {
        this.uid = uid;
        this.userName = userName;
        this.avatar = avatar;
        this.userPassword = userPassword;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getDecodeUserPassword() {
        if (userPassword == null) {
            return "";
        }
        return new String(Base64.decode(userPassword, Base64.DEFAULT));
    }
}

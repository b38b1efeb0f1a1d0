/*
 * Response envelope of ret, text and a UserDataEntity payload; getters hand back the stored values
 * directly, so getText and getData can return null when nothing was set.
 */
package com.pelmevex.app89296.entity;

import com.wangjing.dbhelper.model.UserDataEntity;

public class UsersEntity {

    private int ret;
    private String text;
    private UserDataEntity data;

    public UserDataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(UserDataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }



}

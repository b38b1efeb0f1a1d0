// Stand-in for the maker's base library entity: the server's base setting as the wallet reads it.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
    private String gold_name;

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }
}

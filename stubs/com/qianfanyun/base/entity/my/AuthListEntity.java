// Stands in for the maker's base library entity: one auth entry (a group the user applied to or holds); is_show 1 shows it on the profile.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class AuthListEntity implements Serializable {
    private int group_id;
    private String name;
    private String icon;
    private String desc;
    private int is_show;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}

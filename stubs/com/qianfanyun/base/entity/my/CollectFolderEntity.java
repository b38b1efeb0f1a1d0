// Stand-in for the maker's base library entity: one of the user's collect folders.
package com.qianfanyun.base.entity.my;

import com.alibaba.fastjson.annotation.JSONField;

public class CollectFolderEntity {
    private int id;
    private String name;
    private int total;
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** 1: the folder new collections go to; it can't be deleted. */
    @JSONField(name = "is_default")
    public int getIsDefault() {
        return isDefault;
    }

    @JSONField(name = "is_default")
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}

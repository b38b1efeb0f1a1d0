// Stands in for the maker's base library entity: a user's auth entries of one auth type, with the page's instructions.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class AuthInfoEntity implements Serializable {
    private String instructions;
    private List<AuthListEntity> list;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<AuthListEntity> getList() {
        return list;
    }

    public void setList(List<AuthListEntity> list) {
        this.list = list;
    }
}

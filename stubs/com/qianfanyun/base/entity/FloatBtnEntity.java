// Stands in for the maker's base library entity: the float button a page's ext data asks for.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class FloatBtnEntity implements Serializable {
    /** A higher level wins over a channel's own entrance. */
    public int level;
    public String direct;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}

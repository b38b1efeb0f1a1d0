// Stands in for the maker's module library entity: the data of a float button module (type 2107).
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowFloatButtonEntity implements Serializable {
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

    @Override
    public String toString() {
        return "InfoFlowFloatButtonEntity{level=" + level + ", direct='" + direct + "'}";
    }
}

// Stands in for the maker's module library entity: a search bar module (type 131), its hint and the link it opens.
package com.qianfanyun.base.entity.infoflowmodule;

public class InfoFlowSearchEntity {
    public String title;
    public String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}

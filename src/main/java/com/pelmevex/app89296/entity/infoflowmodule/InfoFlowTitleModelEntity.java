package com.pelmevex.app89296.entity.infoflowmodule;

import java.io.Serializable;

/**
 * A section title row in a module list, such as "热门评论" above the hot replies.
 */
public class InfoFlowTitleModelEntity implements Serializable {
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

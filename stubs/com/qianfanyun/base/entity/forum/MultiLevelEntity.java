// Stands in for the maker's base library entity: one option of a board's single-choice classification.
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class MultiLevelEntity implements Serializable {
    private int optionid;
    private String content;

    public int getOptionid() {
        return optionid;
    }

    public void setOptionid(int optionid) {
        this.optionid = optionid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

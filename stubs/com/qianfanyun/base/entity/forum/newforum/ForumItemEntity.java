// Stands in for the maker's base library forum post block: one item of a new-style post (text with pictures, attachment, link...).
package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ForumItemEntity implements Serializable {
    /** 7 is a text block with its pictures; other values are the other block kinds. */
    private int type;
    /** The block's id on the server; "0" for a block not yet saved. */
    public String id = "0";
    public String content = "";
    public String contentWithOutHtml = "";
    public List<CommonAttachEntity> attaches;
    public transient File file;
    public String url = "";
    public String reName = "";
    public String reward_cash = "";
    public String latitude = "";
    public String longitude = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return type;
    }
}

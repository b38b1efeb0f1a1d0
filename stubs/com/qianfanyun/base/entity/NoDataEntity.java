// Stand-in for the maker's base library entity: the placeholder a page shows when it has nothing to list.
package com.qianfanyun.base.entity;

import com.pelmevex.app89296.R;

import java.io.Serializable;

public class NoDataEntity implements Serializable {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The picture for a placeholder type: 1 blacklisted, 2 private, anything else empty. */
    public static int getImg(int type) {
        switch (type) {
            case 1:
                return R.mipmap.icon_no_data_blacklist;
            case 2:
                return R.mipmap.icon_no_data_privacy;
            default:
                return R.mipmap.icon_no_data;
        }
    }
}

// Stands in for the maker's db helper model: one column of the home column pager (id, name, type, extra).
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class ColumnEditEntity implements Serializable {
    private int col_id;
    private String col_name;
    private int col_type;
    private String col_extra;
    /** The tag a TagEvent names to refresh this column. */
    private String tag;

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public int getCol_type() {
        return col_type;
    }

    public void setCol_type(int col_type) {
        this.col_type = col_type;
    }

    public String getCol_extra() {
        return col_extra;
    }

    public void setCol_extra(String col_extra) {
        this.col_extra = col_extra;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

// Stands in for the maker's base library entity: the old-style publish page's init data for a board.
package com.qianfanyun.base.entity.forum;

import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;

import java.io.Serializable;

public class ForumInitEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String fid;
        private String fname;
        private ThemeTypeEntity type;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public ThemeTypeEntity getType() {
            return type;
        }

        public void setType(ThemeTypeEntity type) {
            this.type = type;
        }
    }
}

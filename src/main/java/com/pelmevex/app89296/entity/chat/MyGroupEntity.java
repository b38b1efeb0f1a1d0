/*
 * Uses the shared BaseEntity envelope with MyGroupList as its data. The list holds one MyGroupData
 * per group, with a numeric gid, a string eid, a name and a cover.
 */
package com.pelmevex.app89296.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat groups the user belongs to.
 */
public class MyGroupEntity extends BaseEntity<MyGroupEntity.MyGroupList> {

    public static class MyGroupList implements Serializable {
        /**
         * Starts as an empty list, so an answer without a list still iterates as no groups.
         * setList replaces it with whatever is passed, null included.
         */
        private List<MyGroupData> list = new ArrayList<>();

        public List<MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupData> list) {
            this.list = list;
        }

        public static class MyGroupData implements Serializable {
            /**
             * Each group carries two ids, gid as an int and eid as a string, and they are kept
             * separately.
             */
            private int gid;
            private String eid;
            private String name;
            private String cover;

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}

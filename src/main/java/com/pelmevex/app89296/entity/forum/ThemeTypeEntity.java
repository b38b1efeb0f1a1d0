/*
 * Holds a board's thread-type settings as read from an answer: a required flag and a list of
 * types. The list is declared with the library's TypesBean element type. The setter instead takes
 * a list of the nested subclass, which adds fid, pid, required and uid, and stores it by a cast
 * without copying it.
 */
package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A forum board's thread types; required says whether a post must pick one.
 */
public class ThemeTypeEntity implements Serializable {
    private int required;
    private List<com.wangjing.dbhelper.model.TypesBean> types;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public List<com.wangjing.dbhelper.model.TypesBean> getTypes() {
        return types;
    }

    /**
     * The cast through List<?> only relabels the element type and keeps the caller's list object,
     * so later changes to that list show through getTypes. Reading it as the library type holds
     * because every nested TypesBean is a library TypesBean.
     */
    @SuppressWarnings("unchecked")
    public void setTypes(List<? extends TypesBean> types) {
        this.types = (List<com.wangjing.dbhelper.model.TypesBean>) (List<?>) types;
    }

    public static class TypesBean extends com.wangjing.dbhelper.model.TypesBean {
        private int fid;
        private int pid;
        private int required;
        private int uid;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}

package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;

/**
 * The answer to a published reply: ret 0 when it was taken, data the tips to show (such as a
 * review notice).
 */
public class ResultPublishForumEntity implements Serializable {
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}

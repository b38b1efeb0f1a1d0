package com.pelmevex.app89296.entity.login;

import com.pelmevex.app89296.entity.BaseResultEntity;

/**
 * Whether the picture code is asked for (data.open 1) before an SMS code is sent.
 */
public class VerifyCodeEntiry extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int open;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}

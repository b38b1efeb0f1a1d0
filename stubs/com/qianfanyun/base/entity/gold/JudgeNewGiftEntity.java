// Stand-in for the maker's base library entity: whether the user has a new-user gift waiting.
package com.qianfanyun.base.entity.gold;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;

public class JudgeNewGiftEntity extends BaseEntity<JudgeNewGiftEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int is_new;
        private String url;

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

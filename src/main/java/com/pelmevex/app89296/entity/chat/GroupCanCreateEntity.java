/*
 * Uses the shared BaseEntity envelope, whose type parameter makes the nested GroupCanCreateData
 * the data part.
 */
package com.pelmevex.app89296.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;

/**
 * The answer to whether the user may create a chat group.
 */
public class GroupCanCreateEntity extends BaseEntity<GroupCanCreateEntity.GroupCanCreateData> {

    /**
     * limit, max and now are primitive ints, so each defaults to 0 when the answer leaves it out.
     */
    public static class GroupCanCreateData implements Serializable {
        private int limit;
        private int max;
        private int now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}

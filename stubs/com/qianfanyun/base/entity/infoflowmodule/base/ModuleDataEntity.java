// Stand-in for the maker's module library ModuleDataEntity: the data of an info-flow page response.
package com.qianfanyun.base.entity.infoflowmodule.base;

import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {

    /**
     * top, head and feed are the page's module lists in display order; ext holds page-wide values.
     */
    public static class DataEntity implements Serializable {
        public List<ModuleItemEntity> top;
        public List<ModuleItemEntity> head;
        public List<ModuleItemEntity> feed;
        public ExtEntity ext;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public static class ExtEntity implements Serializable {
            /** For a post's detail: 1 a video post, 0 a picture post. */
            public int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

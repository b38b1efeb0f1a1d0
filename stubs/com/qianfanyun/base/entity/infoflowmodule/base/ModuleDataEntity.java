// Stand-in for the maker's module library ModuleDataEntity: the data of an info-flow page response.
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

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

        /** Whether the page brought any module: false marks the end of the list. */
        public boolean hasModuleData() {
            return top != null && top.size() > 0 || head != null && head.size() > 0 || feed != null && feed.size() > 0;
        }

        /** Where the next page starts; sent back with the next request. */
        public String cursors;

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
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

            /** For a column page: what its share button shares, and the float button it shows. */
            public String share_url;
            public String share_title;
            public ForumPlateShareEntity share_model;
            public com.qianfanyun.base.entity.FloatBtnEntity float_btn;

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public ForumPlateShareEntity getShare_model() {
                return share_model;
            }

            public void setShare_model(ForumPlateShareEntity share_model) {
                this.share_model = share_model;
            }

            public com.qianfanyun.base.entity.FloatBtnEntity getFloat_btn() {
                return float_btn;
            }

            public void setFloat_btn(com.qianfanyun.base.entity.FloatBtnEntity float_btn) {
                this.float_btn = float_btn;
            }

            /**
             * For a novel or video column: what it shows (target_id 1 a novel list, 2 videos, 3 a
             * single novel or video, other a cloud game page), its content_type, link and title.
             */
            public int target_id;
            public int content_type;
            public String link;
            public String title;

            public int getTarget_id() {
                return target_id;
            }

            public void setTarget_id(int target_id) {
                this.target_id = target_id;
            }

            public int getContent_type() {
                return content_type;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /** The hot replies shown above all replies on a detail page. */
            public List<ModuleItemEntity> hot_reply;
            public ForumPlateShareEntity share;

            public List<ModuleItemEntity> getHot_reply() {
                return hot_reply;
            }

            public void setHot_reply(List<ModuleItemEntity> hot_reply) {
                this.hot_reply = hot_reply;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            public void setType(int type) {
                this.type = type;
            }

            /** For a board's page: the tabs of its thread lists, the tab shown first, and the board itself. */
            public List<Tabs> tabs;
            public int tab_id;
            public int tabid;
            public InfoFlowForumExtEntity forum;

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            /** The tab to select when the page opens. */
            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public static class Tabs implements Serializable {
                public int tab_id;
                public String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }
        }
    }
}

/*
 * Models one channel page's module data: three lists of module items (head, top and feed), paging
 * cursors, and an ExtBean of page-level settings such as title, tabs, floating button and share
 * info. Callers fill it through setters and read it through getters. hasModuleData is the one
 * computed check and tells whether any of the three lists has at least one item. The outer class
 * is not Serializable while ExtBean is, so only the ext part can go through Java serialization on
 * its own.
 */
package com.pelmevex.app89296.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {

    /**
     * cursor and cursors are independent, an int and a string each with its own setter, and
     * nothing here keeps them in step.
     */
    private int cursor;
    private String cursors;
    /**
     * head, top and feed may each be null; getters return the stored list itself, so changes made
     * through a returned list show up here.
     */
    private List<ModuleItemEntity> head;
    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> feed;
    private ExtBean ext;

    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    /**
     * Returns false only when top, head and feed are all null or empty. For example, top empty,
     * head null and feed holding one item gives true, while all three null gives false; any
     * non-empty list ends the check with true.
     */
    public boolean hasModuleData() {
        if (top==null || top.size() ==0) {
            if (head==null || head.size()==0) {
                if (feed==null || feed.size() == 0) {
                    return false;
                }
            }
        }
        return true;
    }


    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    //---------------------------------ext-------------------------------------------------------
    public static class ExtBean implements Serializable{

        /**
         * Page-level settings for the channel, where every field starts at its Java default except
         * content_type.
         */
        private int tab_align;
        private FloatBtnEntity float_btn;
        private String title;
        /**
         * content_type starts at 1 for every new ExtBean and stays so until setContent_type is
         * called.
         */
        private int content_type=1;
        private String share_url;
        private String share_title;
        private ForumPlateShareEntity share;
        /**
         * share and share_model have the same type but are stored and read separately.
         */
        private ForumPlateShareEntity share_model;
        private HomeColumnsEntity channel_tabs;
        /**
         * tab_position, tab_align and tab_align_style are separate ints, and nothing here relates
         * one to another or bounds their range.
         */
        private int tab_position;
        private List<ColumnEditEntity> tabs;
        private int tab_align_style;//对齐方式

        public int getTab_align_style() {
            return tab_align_style;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }


}

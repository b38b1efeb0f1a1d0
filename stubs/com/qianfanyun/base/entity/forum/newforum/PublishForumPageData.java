// Stands in for the maker's base library entity: the whole state of a new-style post being written (saved as JSON in drafts).
package com.qianfanyun.base.entity.forum.newforum;

import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishForumPageData implements Serializable {
    public int target_id;
    public int target_fid;
    public int target_sid;
    public int target_type;
    /** The board's sort (classification) the post is filed under; 0: none. */
    public int sortid;
    public String forum_name = "";
    public ThemeTypeEntity themeTypeEntity;
    public String title = "";
    public String summary = "";
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    /** "0" everyone, "1" fans, "2" only me, "3" paid. */
    public String show_range = "0";
    /** 1: the post shows without its author's name. */
    public int anonymous = 0;
    /** -1 while no cover has been chosen. */
    public int show_type = -1;
    public MusicEntity music = new MusicEntity();
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public List<CommonAttachEntity> attaches = new ArrayList<>();
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();

    public String getShow_range_Name() {
        switch (show_range) {
            case "1":
                return "仅粉丝可见";
            case "2":
                return "仅自己可见";
            case "3":
                return "付费可见";
            default:
                return "所有人可见";
        }
    }

    /**
     * A post needs a title and some text in a text block; from is where the check is made (2 preview).
     */
    public boolean judgeIsPublishEnable(int from) {
        return unablePublishTip(from).isEmpty();
    }

    public String unablePublishTip(int from) {
        if (title == null || title.trim().isEmpty()) {
            return "请输入标题";
        }
        for (ForumItemEntity item : items_data) {
            if (item.content != null && !item.content.trim().isEmpty()) {
                return "";
            }
            if (item.attaches != null && item.attaches.size() > 0) {
                return "";
            }
        }
        return "请输入内容";
    }

    public static class MusicEntity implements Serializable {
        public String url = "";
        public String name = "";
    }
}

/*
 * Holds the parameters of one content-view analytics event: the content's id, type, topic,
 * section, summary, picture count, video watch time, page and category, plus the reader's id and
 * level. Callers fill it through setters that each return the same object, so the parameters can
 * be set in one chained expression in any order. toString renders every field for logging, and the
 * three constants supply the content-type labels.
 */
package com.pelmevex.app89296.entity.umeng.event;

/**
 * 友盟统计内容事件 内容详情参数
 */
public class UmengContentDetailEntity {

    /**
     * What this id holds depends on the content type: a post id, the circle type, or the video's
     * play address.
     */
    public String UM_Key_Content_id;//当前阅读内容id
    public int UM_Key_User_ID;//用户id
    public String UM_Key_Content_Type;//当前阅读内容类型
    public String UM_Key_Content_talk;//当前阅读内容归属话题
    public String UM_Key_Content_forum;//当前阅读内容归属版块或频道
    public String UM_Key_Content_details;//该内容的简介
    public int UM_Key_Content_picnum;//当前阅读内容图片数量
    /**
     * Kept as a long and never converted here, so the unit is whatever the caller passes; it stays
     * 0 when never set.
     */
    public long UM_Key_Content_Video_Watch_Length;//当前阅读内容的视频观看时长
    /**
     * The default text for the circle channel is the same string as TYPE_PAI.
     */
    public String UM_Key_Content_Page;//内容所在模块，圈子频道默认传：圈子
    public String UM_Key_Content_category;//内容所属分类 圈子默认为链接到的分类
    public String UM_Key_User_Level;//用户等级
    /**
     * TYPE_FORUM, TYPE_PAI and TYPE_VIDEO are labels meant for UM_Key_Content_Type, but the setter
     * accepts any string, so nothing limits the field to these three.
     */
    public static final String TYPE_FORUM = "帖子";
    public static final String TYPE_PAI = "圈子";
    public static final String TYPE_VIDEO = "小视频";

    /**
     *
     * @return 内容单位   如果为帖子返回帖子id，拍拍返回拍拍类型,如果是视频返回视频地址the play url
     */
    public String getUM_Key_Content_id() {
        return UM_Key_Content_id;
    }

    /**
     * Every setter overwrites its field and returns this, which allows building an event as new
     * UmengContentDetailEntity().setUM_Key_Content_id("12").setUM_Key_User_ID(5).
     */
    public UmengContentDetailEntity setUM_Key_Content_id(String UM_Key_Content_id) {
        this.UM_Key_Content_id = UM_Key_Content_id;
        return this;
    }

    public int getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    /**
     * The user id is a primitive int, so an event whose id was never set reports 0, the same value
     * as a real id of 0.
     */
    public UmengContentDetailEntity setUM_Key_User_ID(int UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
        return this;
    }

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public UmengContentDetailEntity setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
        return this;
    }

    public String getUM_Key_Content_talk() {
        return UM_Key_Content_talk;
    }

    public UmengContentDetailEntity setUM_Key_Content_talk(String UM_Key_Content_talk) {
        this.UM_Key_Content_talk = UM_Key_Content_talk;
        return this;
    }

    public String getUM_Key_Content_forum() {
        return UM_Key_Content_forum;
    }

    public UmengContentDetailEntity setUM_Key_Content_forum(String UM_Key_Content_forum) {
        this.UM_Key_Content_forum = UM_Key_Content_forum;
        return this;
    }

    public String getUM_Key_Content_details() {
        return UM_Key_Content_details;
    }

    public UmengContentDetailEntity setUM_Key_Content_details(String UM_Key_Content_details) {
        this.UM_Key_Content_details = UM_Key_Content_details;
        return this;
    }

    public int getUM_Key_Content_picnum() {
        return UM_Key_Content_picnum;
    }

    public UmengContentDetailEntity setUM_Key_Content_picnum(int UM_Key_Content_picnum) {
        this.UM_Key_Content_picnum = UM_Key_Content_picnum;
        return this;
    }

    public long getUM_Key_Content_Video_Watch_Length() {
        return UM_Key_Content_Video_Watch_Length;
    }

    public UmengContentDetailEntity setUM_Key_Content_Video_Watch_Length(long UM_Key_Content_Video_Watch_Length) {
        this.UM_Key_Content_Video_Watch_Length = UM_Key_Content_Video_Watch_Length;
        return this;
    }

    public String getUM_Key_Content_Page() {
        return UM_Key_Content_Page;
    }

    public UmengContentDetailEntity setUM_Key_Content_Page(String UM_Key_Content_Page) {
        this.UM_Key_Content_Page = UM_Key_Content_Page;
        return this;
    }

    public String getUM_Key_Content_category() {
        return UM_Key_Content_category;
    }

    public UmengContentDetailEntity setUM_Key_Content_category(String UM_Key_Content_category) {
        this.UM_Key_Content_category = UM_Key_Content_category;
        return this;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public UmengContentDetailEntity setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
        return this;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order, each after the first on its own line, and unset
        // strings print as "null", so an id of "12" with user 5 begins
        // "UmengContentDetailEntity{UM_Key_Content_id=12\nUM_Key_User_ID=5" and ends "\n}".
        return "UmengContentDetailEntity{" +
                "UM_Key_Content_id=" + UM_Key_Content_id +
                "\nUM_Key_User_ID=" + UM_Key_User_ID +
                "\nUM_Key_Content_Type=" + UM_Key_Content_Type +
                "\nUM_Key_Content_talk=" + UM_Key_Content_talk +
                "\nUM_Key_Content_forum=" + UM_Key_Content_forum +
                "\nUM_Key_Content_details=" + UM_Key_Content_details +
                "\nUM_Key_Content_picnum=" + UM_Key_Content_picnum +
                "\nUM_Key_Content_Video_Watch_Length=" + UM_Key_Content_Video_Watch_Length +
                "\nUM_Key_Content_Page=" + UM_Key_Content_Page +
                "\nUM_Key_Content_category=" + UM_Key_Content_category +
                "\nUM_Key_User_Level=" + UM_Key_User_Level +
                "\n}";
    }
}

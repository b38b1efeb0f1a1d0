/*
 * Holds the parameters of one analytics event sent when a post or circle item is published:
 * content type, id, topic, summary, section, picture count, video flags and length, the author's
 * id and level, and the submit time. Every field is a String, including the counts, the id and the
 * date, so callers must format numbers and times before setting them. Setters return the same
 * object for chaining, and toString lists all twelve fields for logging.
 */
package com.pelmevex.app89296.entity.umeng.event;

/**
 * 友盟统计发帖发拍类型
 */
public class UmengPublishEventEntity {

    public String UM_Key_Content_Type;//发布内容类型
    public String UM_Key_Content_ID;//内容id
    public String UM_Key_Content_Talk;//内容归属话题
    public String UM_Key_Content_Details;//内容的简介
    public String UM_Key_Content_Forum;//内容归属版块或频道
    /**
     * Stored as text, so a count of 3 is set as "3"; nothing here checks that the string is
     * numeric.
     */
    public String UM_Key_Content_Picnum;//图片数量
    /**
     * The yes/no value is free text; this class defines no allowed values for it.
     */
    public String UM_Key_Content_Include_Video;//是否包含小视频
    public String UM_Key_Video_Type;//上传视频类型
    /**
     * Length is a string with no unit or format fixed by this class.
     */
    public String UM_Key_Content_Video_length;//视频长度
    /**
     * The user id is a String here, unlike the int used in the content-view event entity.
     */
    public String UM_Key_User_ID;//用户id
    public String UM_Key_User_Level;//用户等级
    /**
     * No date format is enforced; the string is stored exactly as given.
     */
    public String UM_Key_Submit_Date;//提交时间

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    /**
     * Each setter overwrites one field and returns this, so an event can be built as new
     * UmengPublishEventEntity().setUM_Key_Content_Type(...).setUM_Key_Content_ID(...) in any
     * order.
     */
    public UmengPublishEventEntity setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
        return this;
    }

    public String getUM_Key_Content_ID() {
        return UM_Key_Content_ID;
    }

    public UmengPublishEventEntity setUM_Key_Content_ID(String UM_Key_Content_ID) {
        this.UM_Key_Content_ID = UM_Key_Content_ID;
        return this;
    }

    public String getUM_Key_Content_Talk() {
        return UM_Key_Content_Talk;
    }

    public UmengPublishEventEntity setUM_Key_Content_Talk(String UM_Key_Content_Talk) {
        this.UM_Key_Content_Talk = UM_Key_Content_Talk;
        return this;
    }

    public String getUM_Key_Content_Details() {
        return UM_Key_Content_Details;
    }

    public UmengPublishEventEntity setUM_Key_Content_Details(String UM_Key_Content_Details) {
        this.UM_Key_Content_Details = UM_Key_Content_Details;
        return this;
    }

    public String getUM_Key_Content_Forum() {
        return UM_Key_Content_Forum;
    }

    public UmengPublishEventEntity setUM_Key_Content_Forum(String UM_Key_Content_Forum) {
        this.UM_Key_Content_Forum = UM_Key_Content_Forum;
        return this;
    }

    public String getUM_Key_Content_Picnum() {
        return UM_Key_Content_Picnum;
    }

    public UmengPublishEventEntity setUM_Key_Content_Picnum(String UM_Key_Content_Picnum) {
        this.UM_Key_Content_Picnum = UM_Key_Content_Picnum;
        return this;
    }

    public String getUM_Key_Content_Include_Video() {
        return UM_Key_Content_Include_Video;
    }

    public UmengPublishEventEntity setUM_Key_Content_Include_Video(String UM_Key_Content_Include_Video) {
        this.UM_Key_Content_Include_Video = UM_Key_Content_Include_Video;
        return this;
    }

    public String getUM_Key_Video_Type() {
        return UM_Key_Video_Type;
    }

    public UmengPublishEventEntity setUM_Key_Video_Type(String UM_Key_Video_Type) {
        this.UM_Key_Video_Type = UM_Key_Video_Type;
        return this;
    }

    public String getUM_Key_Content_Video_length() {
        return UM_Key_Content_Video_length;
    }

    public UmengPublishEventEntity setUM_Key_Content_Video_length(String UM_Key_Content_Video_length) {
        this.UM_Key_Content_Video_length = UM_Key_Content_Video_length;
        return this;
    }

    public String getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public UmengPublishEventEntity setUM_Key_User_ID(String UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
        return this;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public UmengPublishEventEntity setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
        return this;
    }

    public String getUM_Key_Submit_Date() {
        return UM_Key_Submit_Date;
    }

    public UmengPublishEventEntity setUM_Key_Submit_Date(String UM_Key_Submit_Date) {
        this.UM_Key_Submit_Date = UM_Key_Submit_Date;
        return this;
    }

    @Override
    public String toString() {
        // Builds the log text in declaration order with a newline before each field after the
        // first; unset fields appear as "null", so only the content type set to "circle" would
        // print "UmengPublishEventEntity{UM_Key_Content_Type=circle\nUM_Key_Content_ID=null" and
        // so on, ending with "\n}".
        return "UmengPublishEventEntity{" +
                "UM_Key_Content_Type=" + UM_Key_Content_Type +
                "\nUM_Key_Content_ID=" + UM_Key_Content_ID +
                "\nUM_Key_Content_Talk=" + UM_Key_Content_Talk +
                "\nUM_Key_Content_Details=" + UM_Key_Content_Details +
                "\nUM_Key_Content_Forum=" + UM_Key_Content_Forum +
                "\nUM_Key_Content_Picnum=" + UM_Key_Content_Picnum +
                "\nUM_Key_Content_Include_Video=" + UM_Key_Content_Include_Video +
                "\nUM_Key_Video_Type=" + UM_Key_Video_Type +
                "\nUM_Key_Content_Video_length=" + UM_Key_Content_Video_length +
                "\nUM_Key_User_ID=" + UM_Key_User_ID +
                "\nUM_Key_User_Level=" + UM_Key_User_Level +
                "\nUM_Key_Submit_Date=" + UM_Key_Submit_Date +
                "\n}";
    }
}

/*
 * Holds one advertisement record as public fields with matching getters and setters. Several
 * String getters return an empty string instead of null, and the expiry getter turns a missing
 * Long into 0, so code that reads through getters sees fewer nulls. Because the fields are public,
 * code that reads them directly still gets the raw values, nulls included. Setters store values
 * exactly as given, with no checks.
 */
package com.pelmevex.app89296.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class QfAdEntity {
    public int ad_id;
    public String ad_tag_color;
    public int ad_type;
    public String name;
    public int position;
    public String store_page;
    public int time;
    public int time_skip;
    public String view_num;
    public String desc;
    /**
     * Kept as a boxed Long so that a missing value can stay null; getExpire_at converts it to a
     * primitive.
     */
    public Long expire_at;
    public int start_at;
    public String start_date;
    public List<CommonAttachEntity> attach;
    public String direct;
    public String source_icon;
    public int full_screen;
    public int show_ad;
    public int load_type;//加载类型
    public int adContentType;
    public int show_pass_type;//展示跳过方式

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }

    public String getDirect() {
        // Returns "" when direct is unset, so callers can compare or concatenate without a null
        // check.
        return direct != null ? direct : "";
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }


    public List<CommonAttachEntity> getAttach() {
        // Unlike the string getters, this returns the list as stored, so it may be null when no
        // attachments were set.
        return attach;
    }

    public void setAttach(List<CommonAttachEntity> attach) {
        this.attach = attach;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_tag_color() {
        return ad_tag_color;
    }

    public void setAd_tag_color(String ad_tag_color) {
        this.ad_tag_color = ad_tag_color;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getName() {
        // An unset name reads as "", not null.
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getStore_page() {
        // No null guard here, so an unset store_page comes back as null.
        return store_page;
    }

    public void setStore_page(String store_page) {
        this.store_page = store_page;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTime_skip() {
        return time_skip;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    public String getView_num() {
        // The count is text, and a missing value becomes "" rather than "0".
        return view_num != null ? view_num : "";
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getDesc() {
        return desc != null ? desc : "";
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getExpire_at() {
        // A null expiry becomes 0L, so "unset" and an explicit 0 look the same to callers.
        return expire_at != null ? expire_at : 0L;
    }

    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }

    public int getStart_at() {
        return start_at;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    public String getStart_date() {
        // An unset start_date reads as "", while the numeric start_at defaults to 0.
        return start_date != null ? start_date : "";
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getSource_icon() {
        // An unset icon reads as "", so image loaders get an empty string rather than null.
        return source_icon != null ? source_icon : "";
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getLoad_type() {
        return load_type;
    }

    public void setLoad_type(int load_type) {
        this.load_type = load_type;
    }
}

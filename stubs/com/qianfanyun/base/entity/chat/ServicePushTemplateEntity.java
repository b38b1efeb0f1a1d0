// Stands in for the maker's base library entity: a service account's template push (title, date, key-value rows, text, link).
package com.qianfanyun.base.entity.chat;

import java.util.List;

public class ServicePushTemplateEntity {
    private String title;
    private String date;
    private List<SettingEntity> setting;
    private String content;
    private String url;

    /** One row of the template: a label and its value. */
    public static class SettingEntity {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SettingEntity> getSetting() {
        return setting;
    }

    public void setSetting(List<SettingEntity> setting) {
        this.setting = setting;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

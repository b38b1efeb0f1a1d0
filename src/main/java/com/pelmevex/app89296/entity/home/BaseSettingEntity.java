/*
 * Describes the base settings answer: ret and text at the top, and a DataEntity holding a key, a
 * value and a list of domains. Unlike the forum and gift answers, neither class here implements
 * Serializable, so these objects can't be written by Java serialization.
 */
package com.pelmevex.app89296.entity.home;

import java.util.List;

/**
 * The site's base settings: ret 0 is a good answer; data holds the web cookie the app's pages get
 * (setting_key=setting_value) and the domains allowed to receive it.
 */
public class BaseSettingEntity {
    private int ret;
    private String text;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * The key and the value are separate strings, and nothing here checks either for null, so
         * a caller that joins them must handle a missing one.
         */
        private String setting_key;
        private String setting_value;
        /**
         * allowdomains is null, not empty, when never set, so a caller must check for null before
         * looping over it.
         */
        private List<String> allowdomains;

        public String getSetting_key() {
            return setting_key;
        }

        public void setSetting_key(String setting_key) {
            this.setting_key = setting_key;
        }

        public String getSetting_value() {
            return setting_value;
        }

        public void setSetting_value(String setting_value) {
            this.setting_value = setting_value;
        }

        public List<String> getAllowdomains() {
            return allowdomains;
        }

        public void setAllowdomains(List<String> allowdomains) {
            this.allowdomains = allowdomains;
        }
    }
}

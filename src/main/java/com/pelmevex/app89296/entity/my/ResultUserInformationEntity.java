/*
 * Wraps a single record under data. The record mixes an int gender with a string birthday, level
 * and level name, each kept exactly as received. data stays null until set, so a reader checks it
 * first.
 */
package com.pelmevex.app89296.entity.my;

/** A user's information answer: gender, birthday and level, shown by UserInfoAdapter. */
public class ResultUserInformationEntity implements java.io.Serializable {
    private UserInformationEntity data;

    public UserInformationEntity getData() {
        return data;
    }

    public void setData(UserInformationEntity data) {
        this.data = data;
    }

    public static class UserInformationEntity implements java.io.Serializable {
        /**
         * An int code. Unset, it reads as 0, so a 0 cannot be told apart from a missing gender.
         */
        private int gender;
        private String birthday;
        /**
         * The level is kept as text beside its display name, so a numeric comparison needs parsing
         * first.
         */
        private String level;
        private String level_name;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}

/*
 * Maps one encounter row. The outer int id identifies the record itself, while the nested
 * MeetUserData describes the other user with a string user_id. Most of the user fields, age and
 * height included, are kept as text, and gender, is_online and is_vip are ints.
 */
package com.pelmevex.app89296.entity;

/**
 * One row of "my encounters": the record's id (what deleting it sends) and the other user.
 */
public class MeetRecordListUserEntity {
    /**
     * This is not the other user's id. That one is data.user_id, a string, so the two cannot be
     * swapped by type.
     */
    private int id;
    /**
     * Stays null until setData is called, so readers of its fields must check it first.
     */
    private MeetUserData data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MeetUserData getData() {
        return data;
    }

    public void setData(MeetUserData data) {
        this.data = data;
    }

    public static class MeetUserData {
        private String user_id;
        private String username;
        private String avatar;
        private int gender;
        /**
         * age, height and education are kept unparsed as text, so a caller that needs a number
         * must parse them and handle blanks.
         */
        private String age;
        private String height;
        private String education;
        private String last_login;
        /**
         * The flags are ints, not booleans. Their getters is_online() and is_vip() return the raw
         * int, so callers compare it against a value.
         */
        private int is_online;
        private int is_vip;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public int is_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public int is_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}

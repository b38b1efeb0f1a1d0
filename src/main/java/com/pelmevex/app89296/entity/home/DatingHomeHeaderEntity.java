/*
 * A plain data holder for one dating profile card, set and read field by field with no logic.
 */
package com.pelmevex.app89296.entity.home;

/**
 * A dating profile card: who the user is and the few facts shown under the name.
 */
public class DatingHomeHeaderEntity {
    private String user_id;
    private String avatar;
    private String username;
    /**
     * is_vip is an int flag rather than a boolean, so any value the answer carries is kept as it
     * is; it reads 0 when never set.
     */
    private int is_vip;
    private String gender;
    /**
     * age and height are Strings, not numbers, so the text is kept as received and needs parsing
     * before any sorting or arithmetic; a missing value stays null.
     */
    private String age;
    private String height;
    private String education;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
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
}

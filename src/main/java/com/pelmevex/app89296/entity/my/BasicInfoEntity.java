/*
 * Carries four profile values as plain strings, with no checks on any of them. A field the caller
 * never sets stays null, so a reader can tell an untouched field from one set to an empty string.
 */
package com.pelmevex.app89296.entity.my;

/** Basic profile fields edited on their own screens and handed back to the profile editor. */
public class BasicInfoEntity implements java.io.Serializable {
    private String nickname;
    private String header;
    private String sex;
    /**
     * Kept as text in whatever format the caller supplies; nothing here parses or checks it.
     */
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

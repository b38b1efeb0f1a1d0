// Stand-in for the maker's database helper model: the signed-in user's data as the server returns it.
package com.wangjing.dbhelper.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserDataEntity implements Serializable {
    private int user_id;
    private String username;
    private String avatar;
    private String phone;
    private int gender;
    /** The country and calling code of the phone, when the site takes international numbers. */
    private String country;
    private String intelcode;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    /** The third-party nickname, on a third-party sign-in that has no account yet. */
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The has_received flag the server sends with the signed-in user (0 or 1). */
    private int has_received;

    public int getHas_received() {
        return has_received;
    }

    public void setHas_received(int has_received) {
        this.has_received = has_received;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The gender's name, as the profile editor's options give it: 男 (1), 女 (2), else 保密. */
    @JSONField(serialize = false)
    public String getGender() {
        return gender == 1 ? "男" : gender == 2 ? "女" : "保密";
    }

    /** The gender code: 0 not given, 1 male, 2 female. */
    @JSONField(name = "gender")
    public int getGenderCode() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The profile signature line. */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** The sign-in token the API and the IM take. */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The password the IM signs in with. */
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** The IM account name. */
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** 1 when the user is a member of a party branch (the tribe tab then shows the branch page). */
    private int is_branch_member;

    public int getIs_branch_member() {
        return is_branch_member;
    }

    public void setIs_branch_member(int is_branch_member) {
        this.is_branch_member = is_branch_member;
    }
}

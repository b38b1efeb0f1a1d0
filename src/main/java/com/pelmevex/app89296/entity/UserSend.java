package com.pelmevex.app89296.entity;

/**
 * The current user's place in a gift popularity rank: rank, avatar and name.
 */
public class UserSend {
    private String rank;
    private String avatar;
    private String username;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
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
}

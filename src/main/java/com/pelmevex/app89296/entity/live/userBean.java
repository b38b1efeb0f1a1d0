package com.pelmevex.app89296.entity.live;

import java.io.Serializable;

/**
 * A user shown in a live or reward avatar row. An entry with no user is the row's closing "more"
 * item.
 */
public class userBean implements Serializable {
    public Integer uid;
    public Integer user_id;
    public String avatar;
    public String username;
    public String gender;
    public String level;
    public String vip;
    public String badge;
    public String medal;
    public String tag;
    public String direct;

    public userBean(Integer uid, Integer user_id, String avatar, String username, String gender, String level,
                    String vip, String badge, String medal, String tag, String direct) {
        this.uid = uid;
        this.user_id = user_id;
        this.avatar = avatar;
        this.username = username;
        this.gender = gender;
        this.level = level;
        this.vip = vip;
        this.badge = badge;
        this.medal = medal;
        this.tag = tag;
        this.direct = direct;
    }
}

package com.pelmevex.app89296.entity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's name in the dating pages: need_change 1 asks the user to change it, nickname is the
 * current one and list offers names to pick.
 */
public class NameInfoEntity implements Serializable {
    public int need_change;
    public String nickname;
    public List<String> list = new ArrayList<>();

    public int getNeed_change() {
        return need_change;
    }

    public void setNeed_change(int need_change) {
        this.need_change = need_change;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}

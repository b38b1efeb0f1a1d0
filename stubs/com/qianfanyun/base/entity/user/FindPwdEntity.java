// Stand-in for the maker's base library entity: the tip the server shows on the sign-in and registration pages.
package com.qianfanyun.base.entity.user;

import java.io.Serializable;

public class FindPwdEntity implements Serializable {
    private String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}

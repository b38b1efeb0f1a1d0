package com.pelmevex.app89296.entity.chat;

/**
 * A link inside a group notice: the words to mark and the address they open (the server spells the key redirct).
 */
public class ChatAdminDirectEntity {
    private String redirect_name;
    private String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}

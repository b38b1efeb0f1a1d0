/*
 * Contact model built on the SDK's EMContact that adds a lazily filled initial and a header
 * string. Equality and hashing use only the username, so two instances with the same username
 * count as one key in maps and sets.
 */
package com.pelmevex.app89296.easemob.domain;

import com.pelmevex.app89296.easemob.utils.EaseCommonUtils;
import com.hyphenate.chat.EMContact;

/**
 * UserModel
 */
public class EaseUser extends EMContact{
    protected String initial;
    protected String header;

    public EaseUser(String username){
        this.username = username;
    }

    public String getInitial() {
        // On first read the initial is filled by EaseCommonUtils.setUserInitialLetter, which
        // receives this user; whatever that call leaves in the field is returned.
        if(initial == null){
            EaseCommonUtils.setUserInitialLetter(this);
        }
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int hashCode() {
        return 17 * getUsername().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof EaseUser)){
            return false;
        }
        return getUsername().equals(((EaseUser) o).getUsername());
    }

    @Override
    public String toString() {
        // Shows the nickname when set, otherwise the username.
        return nick == null ? username : nick;
    }
}

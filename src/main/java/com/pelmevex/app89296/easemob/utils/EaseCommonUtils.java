package com.pelmevex.app89296.easemob.utils;

import com.pelmevex.app89296.easemob.domain.EaseUser;

/**
 * Helpers for the contact list.
 */
public class EaseCommonUtils {

    /**
     * Sets the letter a contact is sorted under: the upper-cased first letter of its nick (or user name), "#" when
     * that is no latin letter.
     */
    public static void setUserInitialLetter(EaseUser user) {
        final String defaultLetter = "#";
        String name = user.getNick();
        if (name == null || name.length() == 0) {
            user.setInitial(defaultLetter);
            return;
        }
        char first = Character.toUpperCase(name.charAt(0));
        user.setInitial(first >= 'A' && first <= 'Z' ? String.valueOf(first) : defaultLetter);
    }
}

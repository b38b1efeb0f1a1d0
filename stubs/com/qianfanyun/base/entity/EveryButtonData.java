// Stands in for the maker's base library entity: one button of a web page's bottom bar, as the page sends it.
package com.qianfanyun.base.entity;

public class EveryButtonData {
    /** "input" or "input-pencil" for the input-style field, else the icon's name. */
    public String icon;
    public String icon_url;
    public String msg;
    public String badge;
    /** 0: no login needed before the callback. */
    public int login;
    public String callBack;

    public boolean isInput() {
        return icon != null && icon.startsWith("input");
    }

    public boolean isNeedPen() {
        return "input-pencil".equals(icon);
    }

    /** A local icon for the name, or -1 when the icon comes from icon_url (no local icons are bundled). */
    public int getIconResource() {
        return -1;
    }
}

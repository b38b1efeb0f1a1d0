package com.pelmevex.app89296.event.event;

import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;

/**
 * Posted on the app bus with a board's thread types, for its type list.
 */
public class ThemeTypeEvent {
    private ThemeTypeEntity themeType;

    public ThemeTypeEntity getThemeType() {
        return themeType;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeType) {
        this.themeType = themeType;
    }
}

package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when a thread type is picked from a board's type list: the list reloads
 * with categoryId; action "THEME_CHANGE" marks a change made by the user.
 */
public class FilterChangeEvent {
    private String action;
    private int typeId;
    private int categoryId;

    public FilterChangeEvent(String action, int typeId, int categoryId) {
        this.action = action;
        this.typeId = typeId;
        this.categoryId = categoryId;
    }

    public String getAction() {
        return action;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}

package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when a board page is pulled to refresh: the tab whose id is typeId
 * reloads its first page.
 */
public class TypeChangeEvent {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}

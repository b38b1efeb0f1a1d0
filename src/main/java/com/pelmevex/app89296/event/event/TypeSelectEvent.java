package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when a thread type is picked on a board page (0 is "全部"): the board's
 * title follows it and its tabs reload with that type.
 */
public class TypeSelectEvent {
    private int typeId;

    public TypeSelectEvent() {
    }

    public TypeSelectEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}

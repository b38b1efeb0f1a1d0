package com.pelmevex.app89296.event;

/**
 * Posted when an item shown in lists changed: key names the item (a user id), value its new
 * state (a follow state).
 */
public class ItemUpdateEvent {
    private final boolean changed;
    private final String key;
    private final String value;

    public ItemUpdateEvent(boolean changed, String key, String value) {
        this.changed = changed;
        this.key = key;
        this.value = value;
    }

    public boolean isChanged() {
        return changed;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

package com.pelmevex.app89296.event;

/**
 * A post of a pai list changed where it was shown: position in the list, type its new like state
 * (1 liked, 0 not).
 */
public class PaiListItemEvent {
    private int position;
    private int type;

    public PaiListItemEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}

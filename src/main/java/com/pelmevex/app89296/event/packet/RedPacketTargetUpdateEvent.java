package com.pelmevex.app89296.event.packet;

/**
 * The red packet of a target (its type and id) changed, e.g. it was taken.
 */
public class RedPacketTargetUpdateEvent {
    private int targetType;
    private int targetId;

    public RedPacketTargetUpdateEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}

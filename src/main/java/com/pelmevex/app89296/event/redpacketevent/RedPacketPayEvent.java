package com.pelmevex.app89296.event.redpacketevent;

/**
 * Posted on the app bus when a red packet has been paid for, naming the target it was sent to.
 */
public class RedPacketPayEvent {
    private int targetType;
    private int targetId;

    public RedPacketPayEvent() {
    }

    public RedPacketPayEvent(int targetType, int targetId) {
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

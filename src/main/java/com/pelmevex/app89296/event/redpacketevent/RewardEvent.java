/*
 * Carries one reward outcome as a fixed value: all nine values are set once in the constructor and
 * read back through getters only, with no setters.
 */
package com.pelmevex.app89296.event.redpacketevent;

/**
 * A reward of the web page of tag ended: state 1 paid (payType 3 cash, 4 steps), 2 failed with errorMessage.
 */
public class RewardEvent {
    private String tag;
    private int taskType;
    private int state;
    private int payType;
    /**
     * Held as a float, so many decimal sums are only approximated; keep that in mind before
     * formatting or comparing it.
     */
    private float amount;
    private int orderId;
    private String desc;
    private String errorMessage;
    private String functionName;

    /**
     * Positional: taskType, state and payType are three ints in a row, and desc, errorMessage and
     * functionName three Strings, so a swapped pair still compiles.
     */
    public RewardEvent(String tag, int taskType, int state, int payType, float amount, int orderId, String desc, String errorMessage, String functionName) {
        this.tag = tag;
        this.taskType = taskType;
        this.state = state;
        this.payType = payType;
        this.amount = amount;
        this.orderId = orderId;
        this.desc = desc;
        this.errorMessage = errorMessage;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getState() {
        return state;
    }

    public int getPayType() {
        return payType;
    }

    public float getAmount() {
        return amount;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFunctionName() {
        return functionName;
    }
}

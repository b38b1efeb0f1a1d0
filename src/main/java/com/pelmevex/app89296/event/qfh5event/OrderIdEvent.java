package com.pelmevex.app89296.event.qfh5event;

/**
 * An order the web page of tag made was placed: its id goes to the callback.
 */
public class OrderIdEvent {
    private String tag;
    private int id;
    private String functionName;

    public OrderIdEvent(String tag, int id, String functionName) {
        this.tag = tag;
        this.id = id;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getFunctionName() {
        return functionName;
    }
}

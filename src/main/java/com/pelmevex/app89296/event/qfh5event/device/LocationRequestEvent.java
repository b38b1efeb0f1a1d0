package com.pelmevex.app89296.event.qfh5event.device;

/**
 * The web page of tag asks for the location; functionName is its callback.
 */
public class LocationRequestEvent {
    private String tag;
    private String functionName;

    public LocationRequestEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}

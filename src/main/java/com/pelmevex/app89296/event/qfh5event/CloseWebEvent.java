package com.pelmevex.app89296.event.qfh5event;

/**
 * A web screen opened with a close callback closed; functionName is that callback.
 */
public class CloseWebEvent {
    private String functionName;

    public CloseWebEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}

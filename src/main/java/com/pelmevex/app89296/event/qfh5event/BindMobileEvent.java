package com.pelmevex.app89296.event.qfh5event;

/**
 * Binding a phone number, asked for by the web page of tag, ended.
 */
public class BindMobileEvent {
    private String tag;
    private boolean success;
    private String functionName;

    public BindMobileEvent(String tag, boolean success, String functionName) {
        this.tag = tag;
        this.success = success;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFunctionName() {
        return functionName;
    }
}

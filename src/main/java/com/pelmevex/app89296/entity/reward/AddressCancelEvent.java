package com.pelmevex.app89296.entity.reward;

/**
 * Choosing an address for the web page of tag was cancelled.
 */
public class AddressCancelEvent {
    private String tag;
    private String functionName;

    public AddressCancelEvent(String tag, String functionName) {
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

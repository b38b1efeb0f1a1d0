package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag names the callback for the result of the "pai" post it publishes.
 */
public class UploadPaiCallbackEvent {
    private String tag;
    private String functionName;

    public UploadPaiCallbackEvent(String tag, String functionName) {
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

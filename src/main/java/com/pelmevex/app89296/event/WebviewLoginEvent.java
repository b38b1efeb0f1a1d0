package com.pelmevex.app89296.event;

/**
 * The login a web page of tag asked for ended; functionName is its callback.
 */
public class WebviewLoginEvent {
    private String tag;
    private String functionName;

    public WebviewLoginEvent(String tag, String functionName) {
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

package com.pelmevex.app89296.event;

/**
 * A scan finished for the web page of tag: its content, or "qianfan##1024" when cancelled.
 */
public class CaptureResultEvent {
    private String tag;
    private String content;
    private String functionName;

    public CaptureResultEvent(String tag, String content, String functionName) {
        this.tag = tag;
        this.content = content;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getFunctionName() {
        return functionName;
    }
}

package com.pelmevex.app89296.event.qfh5event;

/**
 * The web page of tag shares straight to a platform: 1 QZone, 2 WeChat, 3 Moments, 4 QQ, 5 Weibo, 6 a chat.
 */
public class ShareRequestEvent {
    private String tag;
    private int platform;

    public ShareRequestEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}

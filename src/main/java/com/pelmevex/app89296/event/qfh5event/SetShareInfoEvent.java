/*
 * Carries one page's share setup as a single value: the constructor takes all ten values in a
 * fixed order and the class offers only getters, so a built event cannot be changed through its
 * own members.
 */
package com.pelmevex.app89296.event.qfh5event;

import com.pelmevex.app89296.entity.WxParams;

/**
 * The web page of tag sets what its share shares; needCallback asks for the result at functionName.
 */
public class SetShareInfoEvent {
    private String tag;
    private String title;
    private String imageUrl;
    private String link;
    private String content;
    private boolean needCallback;
    private String functionName;
    private String shareUrl;
    private int shareStyle;
    private WxParams wxParams;

    /**
     * Positional parameters with several Strings in a row (title, imageUrl, link, content, then
     * functionName, shareUrl); passing two in swapped order still compiles, so match the order to
     * the fields.
     */
    public SetShareInfoEvent(String tag, String title, String imageUrl, String link, String content, boolean needCallback,
                             String functionName, String shareUrl, int shareStyle, WxParams wxParams) {
        this.tag = tag;
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
        this.content = content;
        this.needCallback = needCallback;
        this.functionName = functionName;
        this.shareUrl = shareUrl;
        this.shareStyle = shareStyle;
        this.wxParams = wxParams;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    /**
     * Returns the very object given to the constructor, so later changes to that object show
     * through here.
     */
    public WxParams getWxParams() {
        return wxParams;
    }
}

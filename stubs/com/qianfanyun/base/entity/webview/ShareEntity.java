// Stand-in for the maker's share entity: what a share (to chat, to other apps) carries.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String title;
    private String content;
    private String imageUrl;
    private String webviewUrl;
    /** What is shared: 0 or 1 a link or text, 2 a picture. */
    private int shareType;

    private String tid;
    private String direct;
    private int redPacketStatus;
    private int rewardStatus;
    private int showShare;
    private int shareStyle;
    private String userName;
    private String userAvatar;
    private int isUser;

    public ShareEntity() {
    }

    /** A web page's share: shareStyle how the card looks, link the address the card opens. */
    public ShareEntity(String tid, String title, String webviewUrl, String content, String imageUrl, int from,
                       int shareStyle, String link) {
        this(tid, title, webviewUrl, content, imageUrl, from, 0, 0, 1, link);
        this.shareStyle = shareStyle;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    /**
     * tid is the shared item's id, from where it is shared from (0 a thread, 2 a user page, 3 a
     * column, 6 a forum, 8 a video), direct the in-app link to it.
     */
    public ShareEntity(String tid, String title, String webviewUrl, String content, String imageUrl, int from,
                       int redPacketStatus, int rewardStatus, int showShare, String direct) {
        this.tid = tid;
        this.title = title;
        this.webviewUrl = webviewUrl;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketStatus = redPacketStatus;
        this.rewardStatus = rewardStatus;
        this.showShare = showShare;
        this.direct = direct;
    }

    public String getTid() {
        return tid;
    }

    public String getDirect() {
        return direct;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public int getShowShare() {
        return showShare;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public int getShareType() {
        return shareType;
    }

    /** Where the share comes from (see the constructor). */
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /** The shared page's address; the same as getWebviewUrl. */
    public String getLink() {
        return webviewUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}

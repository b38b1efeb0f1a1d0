// Stand-in for the maker's share entity: what a share (to chat, to other apps) carries.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String title;
    private String content;
    private String imageUrl;
    private String webviewUrl;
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

    /**
     * tid is the shared item's id, shareType where it is shared from (2 a user page, 3 a column,
     * 6 a forum, 8 a video), direct the in-app link to it.
     */
    /** A web page's share: shareStyle how the card looks, link the address the card opens. */
    public ShareEntity(String tid, String title, String webviewUrl, String content, String imageUrl, int shareType,
                       int shareStyle, String link) {
        this(tid, title, webviewUrl, content, imageUrl, shareType, 0, 0, 1, link);
        this.shareStyle = shareStyle;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    public ShareEntity(String tid, String title, String webviewUrl, String content, String imageUrl, int shareType,
                       int redPacketStatus, int rewardStatus, int showShare, String direct) {
        this.tid = tid;
        this.title = title;
        this.webviewUrl = webviewUrl;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareType = shareType;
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

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}

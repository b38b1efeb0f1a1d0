// Stand-in for the maker's base library entity: the in-app side of a share (the page's link and
// what the share panel may offer for it: blacklist, report, author tools).
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    private String url;
    private int from;
    private String id;
    private boolean inBlacklist;
    private String remarkName;
    private String userName;
    private Object extra;
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private int authorId;

    /** A link share with no user or report details. */
    public LocalShareEntity(String url, Object extra) {
        this.url = url;
        this.extra = extra;
    }

    public LocalShareEntity(String url, int from, String id, boolean inBlacklist, String remarkName, String userName, Object extra) {
        this.url = url;
        this.from = from;
        this.id = id;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
        this.extra = extra;
    }

    private int isCollect;
    private boolean fromSourceByAllPlat;
    private int childPlatIndex = -1;
    private InfoFlowForumExtEntity headForumInfo;

    /** A board's share: tid is the board id, isCollect its follow state, headForumInfo the board shown. */
    public LocalShareEntity(String tid, String url, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.id = tid;
        this.url = url;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
        this.extra = headForumInfo;
    }

    public String getTid() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public String getUrl() {
        return url;
    }

    public int getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserName() {
        return userName;
    }

    public Object getExtra() {
        return extra;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    // What the share panel's options list (ShareManagerAdapter) reads and toggles.
    private String title;
    private String shareWord;
    private int redPacketStatus;
    private int pid;
    private int fid;
    private boolean viewMaster;
    private boolean orderDesc;
    private String allowEditUrl;
    private int videoAllow = 1;
    private String videoUrl;

    /** The share link; the same as getUrl. */
    public String getLink() {
        return url;
    }

    public String gettTitle() {
        return title;
    }

    public void settTitle(String title) {
        this.title = title;
    }

    /** A share word that replaces the link when copied; empty for none. */
    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /** 1 when the content has a share red packet. */
    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    /** The share red packet's id. */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /** The other user's name, offered when no remark name is set. */
    public String getOtherName() {
        return userName;
    }

    /** The same as isInBlacklist. */
    public boolean isIntoBlackList() {
        return inBlacklist;
    }

    /** Whether the list shows only the author's posts. */
    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    /** 0 when the author turned video download off. */
    public int getVideoAllow() {
        return videoAllow;
    }

    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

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
}

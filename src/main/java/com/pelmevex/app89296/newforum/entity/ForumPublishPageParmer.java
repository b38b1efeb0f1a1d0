/*
 * Serializable holder of publish-page arguments. forumPublishEnterFrom is a plain int, so nothing
 * here enforces ForumPublicEnterFrom values. publishId, forumId and sid default to 0, and ext
 * defaults to an empty string.
 */
package com.pelmevex.app89296.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

public class ForumPublishPageParmer implements Serializable {
    public int fid;
    public String functionName;
    public String tag;
    public List<FileEntity> list;
    public int forumPublishEnterFrom;
    public int publishId = 0;
    public int forumId = 0;
    public String ext = "";
    public int sid = 0;
    public boolean isGoToMain;
    public NewDraftEntity myDraftEntity;
}

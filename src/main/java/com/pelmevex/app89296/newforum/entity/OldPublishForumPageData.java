/*
 * Mutable holder of publish-page state: loaded init data, chosen theme and sort entries, location,
 * fid and fname, title, and the list of text-and-image blocks. Strings default to empty and lists
 * to empty ArrayLists, so readers need no null checks on them. The entity fields and the Double
 * coordinates stay null until they are set.
 */
package com.pelmevex.app89296.newforum.entity;

import com.pelmevex.app89296.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;
    /**
     * Starts at -1, which sets it apart from a stored 0.
     */
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;
    /**
     * 0 is the starting value for the normal, non-anonymous case.
     */
    public int anonymous = 0;//匿名默认正常
    public int mCurrentPosition = -1;
    /**
     * Boxed Double, so a missing location stays null instead of reading as 0.0.
     */
    public Double mLatitude;
    public Double mLongitude;
    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false;
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    public List<TypesBean> mList = new ArrayList<>();
    /**
     * Each element is one text-and-image block, in display order as the caller keeps it.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    public int typeId = 0;
    public int sortId = 0;
    public int aiDeclarationId = 0;

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, so the output grows with the
        // size of mAddList and mList.
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}

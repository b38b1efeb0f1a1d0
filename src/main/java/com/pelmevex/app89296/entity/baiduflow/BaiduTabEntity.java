/*
 * Describes a tab as a source type paired with a display name, with constants for the page types.
 * TYPE_VIDEO and TYPE_INFO_FLOW share the value 2, so a source_type of 2 cannot tell them apart.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduTabEntity {

    public static final int TYPE_NEW = 0;
    //***************** 页面类型 ************************
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_INFO_FLOW = 2;
    public static final int TYPE_FORUM = 3;
    public static final int TYPE_TOPIC = 4;
    public static final int TYPE_PAI = 5;
    public static final int TYPE_FORUM_HOT = 6;
    public static final int TYPE_SPECIAL_TOPIC = 7;
    //=========== WEB页面  =============
    public static final int TYPE_WEB = 8;
    //=========== WEB页面  =============
    //=========== 活动页面  =============
    public static final int TYPE_ACTIVITY = 9;
    //=========== 活动页面  =============
    public static final int TYPE_CLASSIFY = 10;

    /**
     * Expected to hold one of the constants above; the constructor stores any int without
     * checking.
     */
    public int source_type; // 源类型
    public String tabName;
    public BaiduTabEntity(int source_type, String tabName) {
        this.source_type = source_type;
        this.tabName = tabName;
    }
}

/*
 * Lazily creates a single shared instance that keeps one PublishInitConfig in a public field, so
 * post-publishing screens can share it; the field is null until some caller assigns it.
 */
package com.pelmevex.app89296.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

//负责发帖需要的一些公共数据
public class ForumPublishDataManager {
    private static ForumPublishDataManager forumPublishDataManager;
    public PublishInitConfig publishInitConfig;

    private ForumPublishDataManager() {

    }

    public static ForumPublishDataManager getInstance() {
        if (forumPublishDataManager == null) {
            forumPublishDataManager = new ForumPublishDataManager();
        }
        return forumPublishDataManager;
    }
}

package com.pelmevex.app89296.activity.Forum;

/**
 * A board's threads as the latest-reply tab lists them, but newest published first (thread type 1).
 */
public class ForumListLatestPublishFragment extends ForumListLatestReplyFragment {

    public ForumListLatestPublishFragment() {
        threadType = 1;
    }
}

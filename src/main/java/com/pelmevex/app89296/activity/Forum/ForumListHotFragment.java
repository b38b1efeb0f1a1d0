package com.pelmevex.app89296.activity.Forum;

/**
 * A board's threads as the latest-reply tab lists them, but the hot ones, most read first (thread type 2).
 */
public class ForumListHotFragment extends ForumListLatestReplyFragment {

    public ForumListHotFragment() {
        threadType = 2;
    }
}

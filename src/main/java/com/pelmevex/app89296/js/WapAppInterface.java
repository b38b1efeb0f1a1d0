/*
 * Java bridge object for the thread page: each JavaScript call becomes an event stamped with the
 * page's web view tag and handed to WebAppInterface.post, which delivers it on the UI thread
 * through the application bus. The screen uses the tag to tell which page an event belongs to.
 */
package com.pelmevex.app89296.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelmevex.app89296.event.ForumPublishEvent.ForumCloseEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumLikeEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumPageChangeEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumPageCountEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplyMainEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplyToReplyEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReportEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumRewardListEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.UserFollowEvent;
import com.tencent.smtt.sdk.WebView;

/**
 * The bridge the web thread page calls as QFNewPost; the page is known by its web view's tag. Each
 * call posts its event to the thread's screen.
 */
public class WapAppInterface {
    /**
     * The activity is only used to reach its UI thread when posting.
     */
    private final Activity activity;
    private final WebView webView;

    public WapAppInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Read on each call rather than stored, so a tag set on the web view after construction is
     * still used; a null tag becomes the string "null".
     */
    private String tag() {
        return "" + webView.getTag();
    }

    private void post(Object event) {
        WebAppInterface.post(activity, event);
    }

    /** Follows (isFollow 0) or unfollows (1) the thread's author. */
    @JavascriptInterface
    public void follow(int isFollow, String callbackName) {
        post(new UserFollowEvent(tag(), isFollow, callbackName));
    }

    /**
     * Reports the page's total page count and its like count together in one event.
     */
    @JavascriptInterface
    public void setPageCount(int totalPage, int likeCount) {
        post(new ForumPageCountEvent(tag(), totalPage, likeCount));
    }

    @JavascriptInterface
    public void changePage(int page) {
        post(new ForumPageChangeEvent(tag(), page));
    }

    @JavascriptInterface
    public void report(String userId, String extendId) {
        // Both ids pass as strings exactly as the page gives them; neither is parsed or checked
        // here.
        post(new ForumReportEvent(tag(), userId, extendId));
    }

    @JavascriptInterface
    public void replyThread() {
        post(new ForumReplyMainEvent(tag()));
    }

    @JavascriptInterface
    public void replyToReply(String pid, String replyUserId, String replyUserName, String hintName) {
        post(new ForumReplyToReplyEvent(tag(), pid, replyUserId, replyUserName, hintName));
    }

    @JavascriptInterface
    public void like(String callbackName) {
        post(new ForumLikeEvent(tag(), callbackName));
    }

    @JavascriptInterface
    public void rewardList(int rewardTypeId, int rewardCount, String typeHeader) {
        post(new ForumRewardListEvent(tag(), rewardTypeId, rewardCount, typeHeader));
    }

    /** Closes the thread; jumpToMain 1 opens the main screen. */
    @JavascriptInterface
    public void close(int jumpToMain) {
        post(new ForumCloseEvent(tag(), jumpToMain));
    }
}

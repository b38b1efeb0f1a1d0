package com.pelmevex.app89296.event;

/**
 * What the web thread page (X5PostActivity, by its tag) asks its screen for, and the reply that was sent.
 */
public class ForumPublishEvent {

    /** Follow (isFollow 0) or unfollow (1) the thread's author; the result goes to the callback. */
    public static class UserFollowEvent {
        private String tag;
        private int isFollow;
        private String callbackName;

        public UserFollowEvent(String tag, int isFollow, String callbackName) {
            this.tag = tag;
            this.isFollow = isFollow;
            this.callbackName = callbackName;
        }

        public String getTag() {
            return tag;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getCallbackName() {
            return callbackName;
        }
    }

    /** The thread's number of pages and likes, as the page counted them. */
    public static class ForumPageCountEvent {
        private String tag;
        private int totalPage;
        private int likeCount;

        public ForumPageCountEvent(String tag, int totalPage, int likeCount) {
            this.tag = tag;
            this.totalPage = totalPage;
            this.likeCount = likeCount;
        }

        public String getTag() {
            return tag;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }

    /** Report the reply extendId of user userId. */
    public static class ForumReportEvent {
        private String tag;
        private String userId;
        private String extendId;

        public ForumReportEvent(String tag, String userId, String extendId) {
            this.tag = tag;
            this.userId = userId;
            this.extendId = extendId;
        }

        public String getTag() {
            return tag;
        }

        public String getUserId() {
            return userId;
        }

        public String getExtendId() {
            return extendId;
        }
    }

    /** Reply to the thread itself. */
    public static class ForumReplyMainEvent {
        private String tag;

        public ForumReplyMainEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** Like the thread (or take the like back); the result goes to the callback. */
    public static class ForumLikeEvent {
        private String tag;
        private String callbackName;

        public ForumLikeEvent(String tag, String callbackName) {
            this.tag = tag;
            this.callbackName = callbackName;
        }

        public String getTag() {
            return tag;
        }

        public String getCallbackName() {
            return callbackName;
        }
    }

    /** A reply was sent: its text; type 0 says so to the user. */
    public static class ForumReplySuccessEvent {
        private String content;
        private int type;

        public ForumReplySuccessEvent(String content, int type) {
            this.content = content;
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }

    /** The page now shows page number page. */
    public static class ForumPageChangeEvent {
        private String tag;
        private int page;

        public ForumPageChangeEvent(String tag, int page) {
            this.tag = tag;
            this.page = page;
        }

        public String getTag() {
            return tag;
        }

        public int getPage() {
            return page;
        }
    }

    /** Reply to the reply pid of a user. */
    public static class ForumReplyToReplyEvent {
        private String tag;
        private String pid;
        private String replyUserId;
        private String replyUserName;
        private String hintName;

        public ForumReplyToReplyEvent(String tag, String pid, String replyUserId, String replyUserName, String hintName) {
            this.tag = tag;
            this.pid = pid;
            this.replyUserId = replyUserId;
            this.replyUserName = replyUserName;
            this.hintName = hintName;
        }

        public String getTag() {
            return tag;
        }

        public String getPid() {
            return pid;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getHintName() {
            return hintName;
        }
    }

    /** Close the thread's screen; jumpToMain 1 opens the main screen. */
    public static class ForumCloseEvent {
        private String tag;
        private int jumpToMain;

        public ForumCloseEvent(String tag, int jumpToMain) {
            this.tag = tag;
            this.jumpToMain = jumpToMain;
        }

        public String getTag() {
            return tag;
        }

        public int getJumpToMain() {
            return jumpToMain;
        }
    }

    /** Open the thread's reward list. */
    public static class ForumRewardListEvent {
        private String tag;
        private int rewardTypeId;
        private int rewardCount;
        private String typeHeader;

        public ForumRewardListEvent(String tag, int rewardTypeId, int rewardCount, String typeHeader) {
            this.tag = tag;
            this.rewardTypeId = rewardTypeId;
            this.rewardCount = rewardCount;
            this.typeHeader = typeHeader;
        }

        public String getTag() {
            return tag;
        }

        public int getRewardTypeId() {
            return rewardTypeId;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public String getTypeHeader() {
            return typeHeader;
        }
    }

    /** An old page call the screen no longer answers. */
    public static class ForumDeprecatedEvent {
    }
}

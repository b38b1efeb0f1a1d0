// Stands in for the maker's base library feed events: tells the open feed lists on the app's bus that a post was liked or replied to.
package com.qianfanyun.base.util;

import com.pelmevex.app89296.MyApplication;

public class FeedEventUtil {

    public static class LikeEvent {
        public final int targetId;
        public final boolean liked;

        public LikeEvent(int targetId, boolean liked) {
            this.targetId = targetId;
            this.liked = liked;
        }
    }

    public static class ReplyEvent {
        public final int targetId;
        public final Object reply;

        public ReplyEvent(int targetId, Object reply) {
            this.targetId = targetId;
            this.reply = reply;
        }
    }

    public static void postLike(int targetId, boolean liked) {
        MyApplication.getBus().post(new LikeEvent(targetId, liked));
    }

    public static void postReply(int targetId, Object reply) {
        MyApplication.getBus().post(new ReplyEvent(targetId, reply));
    }
}

// Stand-in for the maker's report helper: opens the site's report page for a thread, an info-flow item, a pai
// post or a pai reply in the app's web screen.
package com.qianfanyun.base.util;

import android.content.Context;

import com.pelmevex.app89296.util.IntentNavigator;

import ja.UrlConfig;

public class ReportUtil {

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, "thread", tid, authorId);
    }

    public static void reportInfoFlow(Context context, int belongId, int uid) {
        open(context, "info", belongId, uid);
    }

    public static void reportPai(Context context, int sideId) {
        open(context, "side", sideId, 0);
    }

    public static void reportPaiReply(Context context, int replyId, int uid) {
        open(context, "side_reply", replyId, uid);
    }

    private static void open(Context context, String type, int belongId, int uid) {
        IntentNavigator.openWebPage(context, UrlConfig.getUrl(UrlConfig.REPORT) + "?type=" + type + "&belong_id=" + belongId
                + "&uid=" + uid, null);
    }
}

/*
 * Holds the settings of a comment list whose page is a web address; show opens replyUrl in the
 * app's web screen through IntentNavigator.
 */
package com.pelmevex.app89296.wedgit.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.util.IntentNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The comments of an item whose comment page is a web page (its reply_url): the page opens in the
 * app's web screen.
 */
public class JsCommentListView {
    public Context context;
    public FragmentManager fragmentManager;
    public int replyNum;
    public int targetId;
    public String sourceTag;
    public String replyUrl;
    public int forumId;
    public Function0<Unit> onReplySuccess;

    public JsCommentListView(Context context, FragmentManager fragmentManager, int replyNum, int targetId, String sourceTag, String replyUrl) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.replyNum = replyNum;
        this.targetId = targetId;
        this.sourceTag = sourceTag;
        this.replyUrl = replyUrl;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setOnReplySuccess(Function0<Unit> onReplySuccess) {
        this.onReplySuccess = onReplySuccess;
    }

    public void show() {
        // Only the context and replyUrl are read here; the address is passed as given.
        IntentNavigator.openWebUrl(context, replyUrl);
    }
}

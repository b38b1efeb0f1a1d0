// Stands in for the maker's base library web reply box (an H5 page over the JS bridge): here the native reply box sends the reply to the same item.
package com.qianfanyun.base.wedgit;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.webviewlibrary.WebViewConfig;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

public class JsReplyView extends VideoCommentView {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity result);
    }

    public ReplyConfig replyConfig;

    public void show(FragmentManager manager, ReplyConfig config, WebViewConfig webViewConfig, boolean isVideo, int type,
                     int forumId, int targetId, String replyId, String toUid, String toReplyId, String content, String extra) {
        this.replyConfig = config;
        showReply(manager, targetId, Integer.parseInt(replyId), config.page_title_after, content, config.hideUser == 1, config.hideUser);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        setOnReplyListener(result -> {
            listener.onReply(result);
            return kotlin.Unit.INSTANCE;
        });
    }
}

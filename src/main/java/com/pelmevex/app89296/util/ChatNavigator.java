package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.base.retrofit.HostManager;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Opens the chat screens.
 */
public class ChatNavigator {

    /** Opens the chat with user uid (a nickName of null: the chat page shows its own). */
    public static void startChat(Context context, String uid, String nickName) {
        IntentNavigator.openChat(context, Integer.parseInt(uid), nickName, "");
    }

    /** Opens a chat message's link (a web page) with the given extras; a path alone is a page of the app's host. */
    public static void open(Context context, String url, android.os.Bundle extras) {
        if (url != null && !url.isEmpty() && !url.contains("://")) {
            url = HostManager.HOST + url;
        }
        IntentNavigator.openWebPage(context, url, extras);
    }

    /** Picks a contact to mention; the choice comes back to targetName's page as an AtReplyEvent. */
    public static void startContactSelect(Context context, String targetName) {
        Intent intent = new Intent(context, com.pelmevex.app89296.activity.My.SelectContactsActivity.class);
        intent.putExtra("target_name", targetName);
        context.startActivity(intent);
    }

    /**
     * Picks a contact to mention in block position of a post being written, at the cursor
     * selectionStart.
     */
    public static void startAtContacts(Context context, String position, int selectionStart) {
        Intent intent = new Intent(context, com.pelmevex.app89296.activity.My.SelectContactsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("selection_start", selectionStart);
        context.startActivity(intent);
    }

    /** Picks a recent chat to send the shared item to (signed in, and chat not forbidden). */
    public static void shareToChat(Context context, ShareEntity shareEntity) {
        IntentNavigator.openRecentChatWithShare(context, shareEntity);
    }
}

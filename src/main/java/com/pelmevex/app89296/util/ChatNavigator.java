package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.activity.Chat.ChatRecentlyActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Opens the chat screens.
 */
public class ChatNavigator {

    /** Opens a chat message's link (a web page) with the given extras. */
    public static void open(Context context, String url, android.os.Bundle extras) {
        IntentNavigator.openWebPage(context, url, extras);
    }

    /** Picks a contact to mention; the choice comes back to targetName's page as an AtReplyEvent. */
    public static void startContactSelect(Context context, String targetName) {
        Intent intent = new Intent(context, com.pelmevex.app89296.activity.My.SelectContactsActivity.class);
        intent.putExtra("target_name", targetName);
        context.startActivity(intent);
    }

    /** Picks a recent chat to send the shared item to. */
    public static void shareToChat(Context context, ShareEntity shareEntity) {
        Intent intent = new Intent(context, ChatRecentlyActivity.class);
        intent.putExtra("share_entity", shareEntity);
        context.startActivity(intent);
    }
}

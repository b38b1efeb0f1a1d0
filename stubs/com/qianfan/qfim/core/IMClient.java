// Stand-in for the IM SDK's client entry point: its calls act on the in-process conversation list.
package com.qianfan.qfim.core;

public class IMClient {

    public static void clearAllConversations() {
        ConversationManager.INSTANCE.clear();
    }
}

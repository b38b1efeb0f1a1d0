package com.pelmevex.app89296.easemob;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the IM client: keeps the conversation list that the message screens show.
 */
public class EaseClientHelper {
    private static final EaseClientHelper instance = new EaseClientHelper();
    private final ConversationManager conversationManager = new ConversationManager();

    public static EaseClientHelper getInstance() {
        return instance;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    /** The conversations as last loaded from the IM client. */
    public static class ConversationManager {
        private final List<EMConversation> conversations = new ArrayList<>();

        /** Reloads every conversation of the IM client (after one was read or changed). */
        public synchronized void loadAll() {
            conversations.clear();
            java.util.Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
            synchronized (all) {
                conversations.addAll(all.values());
            }
        }

        public synchronized List<EMConversation> getConversations() {
            return new ArrayList<>(conversations);
        }
    }
}

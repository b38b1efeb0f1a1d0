// Stand-in for the easemob IM SDK's chat manager: the account's conversations, kept in memory (no IM server).
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new Hashtable<>();

    /** The live map of conversations by id; callers lock it while they iterate. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with this id; a new empty one when asked to create it, else null. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Stores a message in the private conversation with its other party. */
    public void saveMessage(EMMessage message) {
        getConversation(message.getUserName(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }
}

// Stand-in for the IM SDK's conversation list: the chats of this account, kept in memory by id.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();

    private final Map<String, QfConversation> conversations = new LinkedHashMap<>();

    /** The chat with this id, opened (empty) on first use; null for no id. */
    public synchronized QfConversation getConversation(String id, int chatType) {
        if (id == null) {
            return null;
        }
        QfConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new QfConversation(id, chatType);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Every chat of this account, in the order they were opened. */
    public synchronized List<QfConversation> getConversations() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized void clear() {
        conversations.clear();
    }
}

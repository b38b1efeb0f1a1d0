// Stand-in for the easemob IM SDK's chat manager: the account's conversations and the messages it sent, kept in memory (no IM server).
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMMessage> sentMessages = new CopyOnWriteArrayList<>();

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

    /** Sends a message: with no IM server here, it is kept as sent and stored in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        sentMessages.add(message);
        getConversation(message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    /** The messages sent, oldest first. */
    public List<EMMessage> getSentMessages() {
        return sentMessages;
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

package chat;

/**
 * Signs the site's user in to chat. The chat SDK is a stand-in that keeps no connection, so this remembers the
 * chat user only.
 */
public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();
    private String chatUser;

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String uid) {
        chatUser = uid;
    }

    public synchronized String getChatUser() {
        return chatUser;
    }
}

package dbhelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat store of each IM account: its conversations and messages, kept in memory for the process (the IM
 * server and its local database are not part of this build).
 */
public class ChatHelperFactory {
    private static final Map<String, ChatDatabase> databases = new HashMap<>();

    public static synchronized ChatDatabase getDatabase(String imId) {
        String key = imId == null ? "" : imId;
        ChatDatabase database = databases.get(key);
        if (database == null) {
            database = new ChatDatabase();
            databases.put(key, database);
        }
        return database;
    }

    public static MessageHelper getMessageHelper(String imId) {
        return getDatabase(imId).messageHelper;
    }

    public static ConversationHelper getConversationHelper(String imId) {
        return getDatabase(imId).conversationHelper;
    }
}

package dbhelper;

/**
 * One IM account's chat store; open until closed.
 */
public class ChatDatabase {
    final MessageHelper messageHelper = new MessageHelper();
    final ConversationHelper conversationHelper = new ConversationHelper();
    private boolean open = true;

    /** The store itself, as the query code reads it (database.isOpen). */
    public ChatDatabase getDatabase() {
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }
}

/*
 * Keeps conversations in a LinkedHashMap keyed by getId, guarded by the object's lock; queryAll
 * returns a copy in first-insertion order, because replacing a key keeps its place.
 */
package dbhelper;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of one IM account, by id; inserting a conversation with a known id replaces it.
 */
public class ConversationHelper {
    private final Map<String, QfConversation> conversations = new LinkedHashMap<>();

    public synchronized void clear() {
        conversations.clear();
    }

    public synchronized void insert(QfConversation conversation) {
        // A null conversation is ignored; a null id is still accepted as a map key.
        if (conversation != null) {
            conversations.put(conversation.getId(), conversation);
        }
    }

    /**
     * Same as insert, so a conversation with an unknown id is added rather than refused.
     */
    public void update(QfConversation conversation) {
        insert(conversation);
    }

    public synchronized void update(List<QfConversation> list) {
        for (QfConversation conversation : list) {
            insert(conversation);
        }
    }

    public synchronized List<QfConversation> queryAll() {
        return new ArrayList<>(conversations.values());
    }
}

/*
 * Holds one account's messages in memory, keyed by id, in the order each id was first inserted.
 * Writes and queryAll lock the helper. A QueryBuilder from queryBuilder collects conditions, an
 * order and a limit. Its list call filters a queryAll snapshot, then sorts, then cuts to the
 * limit, so writes made after the snapshot do not change that result.
 */
package dbhelper;

import com.qfim.greendao.QfMessageDao;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of one IM account, by id; inserting a message with a known id replaces it.
 */
public class MessageHelper {
    /**
     * A LinkedHashMap keeps first-insertion order, and replacing an existing id leaves it at its
     * old place, so unsorted queries return messages in that order.
     */
    private final Map<String, QfMessage> messages = new LinkedHashMap<>();

    public synchronized void clear() {
        messages.clear();
    }

    public synchronized void insert(QfMessage message) {
        if (message != null) {
            messages.put(message.getId(), message);
        }
    }

    /**
     * The synchronized insert is called while this method already holds the lock, which Java
     * allows, so the whole list goes in with no other write between its messages. Null entries are
     * skipped.
     */
    public synchronized void insertList(List<QfMessage> list) {
        if (list != null) {
            for (QfMessage message : list) {
                insert(message);
            }
        }
    }

    public void update(QfMessage message) {
        insert(message);
    }

    public void update(List<QfMessage> list) {
        insertList(list);
    }

    public synchronized void delete(QfMessage message) {
        if (message != null) {
            messages.remove(message.getId());
        }
    }

    public synchronized List<QfMessage> queryAll() {
        // This is a copy, so callers can iterate or change it without touching the map.
        return new ArrayList<>(messages.values());
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /** Conditions, order and limit over this account's messages. */
    public class QueryBuilder {
        private final List<QfMessageDao.WhereCondition> conditions = new ArrayList<>();
        private QfMessageDao.Property order;
        private boolean ascending = true;
        /**
         * -1 means no limit; list applies the limit after sorting.
         */
        private int limit = -1;

        public QueryBuilder where(QfMessageDao.WhereCondition condition) {
            conditions.add(condition);
            return this;
        }

        public QueryBuilder orderAsc(QfMessageDao.Property property) {
            order = property;
            ascending = true;
            return this;
        }

        public QueryBuilder orderDesc(QfMessageDao.Property property) {
            order = property;
            ascending = false;
            return this;
        }

        public QueryBuilder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public List<QfMessage> list() {
            List<QfMessage> result = new ArrayList<>();
            for (QfMessage message : queryAll()) {
                boolean matches = true;
                for (QfMessageDao.WhereCondition condition : conditions) {
                    matches &= condition.matches(message);
                }
                if (matches) {
                    result.add(message);
                }
            }
            if (order != null) {
                final QfMessageDao.Property by = order;
                // Values go through compareValues, so a property's values must be Comparable with
                // each other.
                Comparator<QfMessage> comparator = (a, b) -> compareValues(by.valueOf(a), by.valueOf(b));
                Collections.sort(result, ascending ? comparator : Collections.reverseOrder(comparator));
            }
            // For example, 5 matches with limit 3 give the first three after sorting, limit 0
            // gives an empty list, and a negative limit keeps all.
            if (limit >= 0 && result.size() > limit) {
                return new ArrayList<>(result.subList(0, limit));
            }
            return result;
        }

        /** The one match, or null; more than one match is an error, as in the database. */
        public QfMessage unique() {
            List<QfMessage> result = list();
            if (result.size() > 1) {
                throw new IllegalStateException("Expected unique result, but count was " + result.size());
            }
            return result.isEmpty() ? null : result.get(0);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private int compareValues(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            return ((Comparable) a).compareTo(b);
        }
    }
}

// Stand-in for the IM SDK's generated message table: the columns a query can name, matched against messages in memory.
package com.qfim.greendao;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Matches columns against a QfMessage in memory: each Property reads its field by name, any
 * unknown name falling to send_time, and eq and lt compare numbers as long values.
 */
public class QfMessageDao {

    public static class Properties {
        public static final Property Id = new Property("id");
        public static final Property Conversation = new Property("conversation");
        public static final Property Type = new Property("type");
        public static final Property Send_time = new Property("send_time");
    }

    /** A condition on one message. */
    public interface WhereCondition {
        boolean matches(QfMessage message);
    }

    public static class Property {
        public final String name;

        Property(String name) {
            this.name = name;
        }

        public Object valueOf(QfMessage message) {
            switch (name) {
                case "id":
                    return message.getId();
                case "conversation":
                    return message.getConversation();
                case "type":
                    return (long) message.getType();
                default:
                    return message.getSend_time();
            }
        }

        public WhereCondition eq(final Object value) {
            return message -> {
                Object own = valueOf(message);
                if (own instanceof Long && value instanceof Number) {
                    return (Long) own == ((Number) value).longValue();
                }
                return own == null ? value == null : own.equals(value);
            };
        }

        public WhereCondition lt(final Object value) {
            return message -> {
                Object own = valueOf(message);
                return own instanceof Long && value instanceof Number && (Long) own < ((Number) value).longValue();
            };
        }
    }
}

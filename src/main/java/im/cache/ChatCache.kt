/*
 * Reads and writes IM conversations and messages in the local store of the current imId. Each
 * method asks ChatHelperFactory for the conversation helper, message helper or database of imId at
 * call time. initImId therefore has to run first, or the calls act on the store for the initial
 * empty id. Message queries filter by conversation id, type or send time through greenDAO query
 * builders. Saving a conversation also stores its message list.
 */
package im.cache

import android.text.TextUtils
import com.qfim.greendao.QfMessageDao
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import dbhelper.ChatHelperFactory

object ChatCache {

    /**
     * Shared by all methods. It starts empty and changes through initImId or direct assignment;
     * only the conversations getter checks it for emptiness.
     */
    var imId: String? = ""


    /**
     * Clears only the conversation store for imId; messages are cleared separately by
     * clearMessages.
     */
    fun clearConversations() {

        ChatHelperFactory.getConversationHelper(imId).clear()
    }

    fun clearMessages() {
        ChatHelperFactory.getMessageHelper(imId).clear()
    }

    /**
     * The conversation is inserted first, then its messageList in one insertList call.
     */
    fun saveConversation(conversation: QfConversation) {
        ChatHelperFactory.getConversationHelper(imId).insert(conversation)
        ChatHelperFactory.getMessageHelper(imId).insertList(conversation.messageList)
    }

    fun saveMessage(qfMessage: QfMessage) {
        ChatHelperFactory.getMessageHelper(imId).insert(qfMessage)
    }

    fun deleteMessage(qfMessage: QfMessage) {
        ChatHelperFactory.getMessageHelper(imId).delete(qfMessage)
    }

    /**
     * Reads every message of the conversation and passes that same list back to insertList on the
     * same helper.
     */
    fun refreshMessages(conversationId: String) {
        val messages = ChatHelperFactory.getMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(conversationId)).list()
        ChatHelperFactory.getMessageHelper(imId).insertList(messages)
    }

    /**
     * Returns a fresh empty list when imId is null or empty, without querying; otherwise it
     * returns every conversation for imId.
     */
    val conversations: MutableList<QfConversation?>
        get() {
            if (TextUtils.isEmpty(imId)) {
                return ArrayList<QfConversation?>()
            }
            return ChatHelperFactory.getConversationHelper(imId).queryAll()
        }

    /**
     * Counts by loading all matching rows into a list and taking its size.
     */
    fun getMessageCount(cid: String): Int {
        return ChatHelperFactory.getMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(cid)).list().size
    }

    /**
     * Delegates to getMessagesBefore with a fixed sendTime bound and a page size of 20.
     */
    fun getRecentMessages(cid: String): MutableList<QfMessage?> {
        return getMessagesBefore(
            cid, 7964896941000L, 20
        )
    }

    /**
     * Matches both the conversation and the type, ordered by send time ascending, with at most
     * size rows.
     */
    fun getMessagesByType(cid: String, type: Int, size: Int): MutableList<QfMessage?> {
        return ChatHelperFactory.getMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(cid))
            .where(QfMessageDao.Properties.Type.eq(type))
            .orderAsc(QfMessageDao.Properties.Send_time).limit(size).list()
    }

    fun getMessagesBefore(
        cid: String,
        sendTime: Long,
        size: Int
    ): MutableList<QfMessage?> {
        var messages: MutableList<QfMessage?> = ArrayList<QfMessage?>()
        // When the database is not open, the empty list is returned without a query.
        if (ChatHelperFactory.getDatabase(imId).database.isOpen) {
            // lt excludes a message sent exactly at sendTime; descending order with limit keeps the
            // latest size rows.
            messages = ChatHelperFactory.getMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(cid))
                .where(QfMessageDao.Properties.Send_time.lt(sendTime))
                .orderDesc(QfMessageDao.Properties.Send_time).limit(size).list()
            // Lists of zero or one element are left as they are. Longer ones are reordered by
            // SendTimeComparator, which decides the order callers get. Example: rows at times 5, 9
            // and 12 before 15 with size 3 come back from the query as 12, 9, 5, then get
            // re-sorted.
            if (messages.size > 1) {
                messages.sortWith(SendTimeComparator())
            }
        }
        return messages
    }

    fun getMessage(messageId: String): QfMessage? {
        // unique() expects at most one row per id; greenDAO throws if several match, and gives null if none does.
        return ChatHelperFactory.getMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Id.eq(messageId)).unique()
    }

    /**
     * Loads every row with this id and tests for at least one, so several matches give true
     * instead of throwing as in getMessage.
     */
    fun hasMessage(id: String): Boolean {
        val messages = ChatHelperFactory.getMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Id.eq(id)).list()
        return messages.size > 0
    }

    /**
     * Returns true at the first message whose service_message_id long extra equals
     * serviceMessageId. Any exception during the scan is caught and yields false, even if a later
     * message would have matched.
     */
    fun hasServiceMessage(messagelist: List<QfMessage>, serviceMessageId: Long): Boolean {
        try {
            for (message: QfMessage in messagelist) {
                if (message.getLongExt("service_message_id") == serviceMessageId) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Batch update of the given conversations through the helper for imId; updateMessages does the
     * same for messages.
     */
    fun updateConversations(conversationList: List<QfConversation>) {
        ChatHelperFactory.getConversationHelper(imId).update(conversationList)
    }

    fun updateMessages(qfMessageList: List<QfMessage>) {
        ChatHelperFactory.getMessageHelper(imId).update(qfMessageList)
    }

    /**
     * An empty id is ignored, so the previous imId is kept. For example, initImId("") after
     * initImId("a") leaves "a".
     */
    fun initImId(id: String) {
        if (!TextUtils.isEmpty(id)) {
            imId = id
        }
    }

    /**
     * 更新数据库消息数据
     *
     * @param conversation
     */
    fun updateConversation(conversation: QfConversation) {
        ChatHelperFactory.getConversationHelper(imId).update(conversation)
    }

    /**
     * 更新数据库消息数据
     *
     * @param qfMessage
     */
    fun updateMessage(qfMessage: QfMessage) {
        ChatHelperFactory.getMessageHelper(imId).update(qfMessage)
    }
}

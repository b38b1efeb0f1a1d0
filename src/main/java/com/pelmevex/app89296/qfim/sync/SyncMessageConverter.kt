/*
 * Turns an EmSyncMessage into a QfMessage. Subclasses choose the messages they handle through
 * accepts and build the result in convert. toQfMessage is the shared mapping: it derives chat
 * type, message kind, direction, read status and state from numeric fields. It then builds an ext
 * JSON from renamed ext entries plus every remaining ext entry, and that JSON is serialized into
 * the message.
 */
package com.pelmevex.app89296.qfim.sync

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONValidator
import com.pelmevex.app89296.qfim.entity.EmSyncMessage
import com.qianfan.qfim.core.GroupAtHelper
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage

abstract class SyncMessageConverter {

    abstract fun accepts(emMessage: EmSyncMessage): Boolean

    abstract fun convert(emMessage: EmSyncMessage): QfMessage

    fun putExtIfPresent(
        ext: JSONObject,
        emMessage: EmSyncMessage,
        qfExtName: String,
        emMessageName: String
    ) {
        // A missing key comes back as an empty string, so an empty value is treated like an absent
        // one and nothing is written.
        val value = getExtString(emMessage, emMessageName)
        if (value.isNotEmpty()) {
            ext.put(qfExtName, value)
        }
    }

    fun copyExtFields(emMessage: EmSyncMessage, jsonObject: JSONObject) {
        // ext keys that are already mapped to their qf names
        val skipKeys = listOf(
            "fromid",
            "from",
            "fheadimg",
            "theadimg",
            "to",
            "groupname"
        )
        for ((key, value) in emMessage.ext) {
            if (skipKeys.contains(key)) {
                continue
            }
            // String values that validate as JSON are stored parsed, so nested objects stay
            // objects instead of escaped text; any other value is copied as is.
            if (value is String && JSONValidator.from(value).validate()) {
                jsonObject[key] = JSON.parse(value)
            } else {
                jsonObject[key] = value
            }
        }
    }

    fun getExtString(emMessage: EmSyncMessage, key: String): String {
        return if (emMessage.ext.containsKey(key)) emMessage.ext.getString(key) else ""
    }

    fun toQfMessage(emMessage: EmSyncMessage): QfMessage {
        // Chat type 1 is used for msgType 0 and chat type 2 for any other value; the group-only
        // fields below depend on 2.
        val chat_type: Int = if (emMessage.msgType == 0) {
            1
        } else {
            2
        }
        var msgType: Int
        var message: String = ""
        // Only txt sets message, taken from the body's msg; unknown types fall back to kind 1 with
        // an empty message, for example type "sticker" gives 1 and "".
        when (emMessage.type) {
            "img", "file" -> msgType = 2
            "loc" -> msgType = 5
            "audio" -> msgType = 3
            "video" -> msgType = 4
            "txt" -> {
                msgType = 1
                message = emMessage.body.getString("msg")
            }
            "cmd" -> msgType = 0
            else -> msgType = 1
        }
        // The values invert: msgDirection 0 gives 1, and any other value gives 0.
        val direction = if (emMessage.msgDirection == 0) 1 else 0
        var status: Int = if (emMessage.isRead == 1) {
            2
        } else {
            1
        }
        val messId: String = emMessage.msgId
        val timestamp: Long = emMessage.msgTime
        val from_uid: String = emMessage.from
        var toUid: String = emMessage.to
        if (chat_type == 2) {
            // For chat type 2 the target id is replaced through GroupNameCache, so it becomes an
            // empty string when no mapping is cached.
            toUid = GroupNameCache.getGroupName(toUid)
        }
        // A status of 2 is kept as 2, and any other status maps to 3.
        var state: Int =
                if (emMessage.status == 2) 2 else 3

        var extJO = JSONObject()
        putExtIfPresent(extJO, emMessage, "from_uid", "fromid")
        putExtIfPresent(extJO, emMessage, "from_nickname", "from")
        putExtIfPresent(extJO, emMessage, "from_avatar", "fheadimg")
        extJO["to_uid"] = toUid
        putExtIfPresent(extJO, emMessage, "to_avatar", "theadimg")
        if (chat_type == 1) {
            putExtIfPresent(extJO, emMessage, "to_nickname", "to")
        } else {
            putExtIfPresent(extJO, emMessage, "group_name", "groupname")
            putExtIfPresent(extJO, emMessage, "group_avatar", "groupimage")
            // Group mentions are parsed only for text messages, since the other kinds leave
            // message empty.
            if (msgType == 1) {
                extJO["group_at"] = GroupAtHelper.parseGroupAt(message)
            }
        }

        // This runs last, so any ext key outside the skip list that matches a name set above
        // overwrites that value.
        copyExtFields(emMessage, extJO)
        return QfMessage(messId, chat_type, from_uid, toUid, msgType, state, status,
            timestamp, message, extJO.toJSONString(), direction)
    }
}

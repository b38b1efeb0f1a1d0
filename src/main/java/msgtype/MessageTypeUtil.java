package msgtype;

import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Sorts chat messages for the message list.
 */
public class MessageTypeUtil {
    /** The extensions that give a text message a row of its own kind. */
    private static final String[] SPECIAL_KEYS = {"sys_msg", "sensitive_hint", "red_packet", "card", "sayHi", "encounter",
            "showType", "classify_temp", "classify_info", "shareInfo", "group_notice"};

    /** A text message shown as a plain text row: none of the special extensions, and a sender in group chats. */
    public static boolean isPlainMessage(QfMessage message) {
        if (message.getType() != 1) {
            return false;
        }
        for (String key : SPECIAL_KEYS) {
            if (message.containsKey(key)) {
                return false;
            }
        }
        return message.getChat_type() != 2 || !TextUtils.isEmpty(message.getStringExt("from_uid"));
    }
}

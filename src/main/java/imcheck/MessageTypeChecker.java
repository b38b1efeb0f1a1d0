package imcheck;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Tells which messages this version of the app can show.
 */
public class MessageTypeChecker {

    /** A message of a kind this version does not know (the server marks those with limitedStr), or of an unknown type. */
    public static boolean isUnsupported(QfMessage message) {
        return message.containsKey("limitedStr") || message.getType() < -1 || message.getType() > 5;
    }
}

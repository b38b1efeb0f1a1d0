package chat;

import com.pelmevex.app89296.MyApplication;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the IM server answered for each sent message, and has the chat screens reload.
 */
public class MessageSendHandler {
    public static final MessageSendHandler instance = new MessageSendHandler();

    private final Map<String, String> results = new HashMap<>();

    public void onSendResult(QfMessage message, String result) {
        synchronized (results) {
            results.put(message.getId(), result);
        }
        MyApplication.getBus().post(new RefreshChatEvent());
    }

    /** The server's answer for the message id; null while none came. */
    public String getResult(String messageId) {
        synchronized (results) {
            return results.get(messageId);
        }
    }
}

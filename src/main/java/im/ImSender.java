/*
 * Wraps a greeting's data in a one-to-one chat message and hands it to the IM message sender. The
 * static send and the shared INSTANCE lead to the same path.
 */
package im;

import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

/**
 * Relays a greeting the server accepted as a private chat text message to the greeted user.
 */
public class ImSender {
    public static final ImSender INSTANCE = new ImSender();

    public void sendGreet(PaiChatEntity.PaiChatData data, ImMessageSender.ImSendCallback callback) {
        QfMessage message = new QfMessage();
        // The greeted user's uid is used both as the recipient and as the conversation id, so the
        // two always match.
        message.setTo(String.valueOf(data.getUid()));
        message.setConversation(String.valueOf(data.getUid()));
        message.setChat_type(1);
        message.setContent(data.getMessage());
        // The callback is passed straight through; this class neither waits for the outcome nor
        // checks it.
        ImMessageSender.INSTANCE.send(message, callback);
    }

    public static void send(PaiChatEntity.PaiChatData data, ImMessageSender.ImSendCallback callback) {
        INSTANCE.sendGreet(data, callback);
    }
}

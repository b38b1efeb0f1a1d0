// Stand-in for the IM SDK's text message body: the message's text.
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfTextMessageContent {
    private final String messageText;

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText == null ? "" : messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}

/*
 * Builds the one-line preview text for a chat message: fixed placeholders for media types 2 to 5,
 * and the raw content for every other type.
 */
package com.pelmevex.app89296.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;

public class MessageSummary {
    public static String getMessageSummary(QfMessage message) {
        switch(message.getType()) {
            case 2:
                // Type 2 requires an image content object, or the cast throws ClassCastException.
                // URLs containing "bigface" get the sticker label instead of the image label.
                QfImageMessageContent imageMessage = (QfImageMessageContent) message.getContentObject();
                String url = imageMessage.getUrl();
                return url.contains("bigface") ? "[表情]" : "[图片]";

            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default: return message.getContent();
        }
    }
}

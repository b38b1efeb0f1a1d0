package com.pelmevex.app89296.easemob.utils;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.UUID;

import account.UserManager;

/**
 * Sends messages to a chat outside its chat page (a share): a text, a picture or a link card. Each
 * message carries the names and avatars of both sides ("from"/"to", "fheadimg"/"theadimg") as the
 * conversation list reads them. width, height and original describe a picture (0, 0, false: as it is).
 */
public class ChatMessageSender {

    public static EMMessage sendTextMessage(String content, EMMessage.ChatType type, String toUid, String toName, String toAvatar,
                                            int width, int height, boolean original) {
        EMMessage message = create(type, toUid, toName, toAvatar);
        message.setAttribute("msg_type", "text");
        message.setAttribute("content", content);
        return send(message);
    }

    /** A picture: imageUrl is its address or a file on the device. */
    public static EMMessage sendShareMessage(EMMessage.ChatType type, String toUid, String toName, String toAvatar,
                                             int width, int height, boolean original, String imageUrl) {
        EMMessage message = create(type, toUid, toName, toAvatar);
        message.setAttribute("msg_type", "image");
        message.setAttribute("image", imageUrl);
        return send(message);
    }

    /** A link card: text is its summary, shareType where it comes from (QFShareFromType). */
    public static EMMessage sendLinkMessage(String text, EMMessage.ChatType type, String toUid, String toName, String toAvatar,
                                            int width, int height, boolean original, String title, String content,
                                            String imageUrl, String direct, String link, int shareType) {
        EMMessage message = create(type, toUid, toName, toAvatar);
        message.setAttribute("msg_type", "link");
        message.setAttribute("content", text);
        JSONObject shareInfo = new JSONObject();
        shareInfo.put("shareType", shareType);
        shareInfo.put("shareTitle", title);
        shareInfo.put("shareContent", content);
        shareInfo.put("shareImage", imageUrl);
        shareInfo.put("shareDirect", direct);
        shareInfo.put("shareLink", link);
        message.setAttribute("shareInfo", shareInfo.toJSONString());
        return send(message);
    }

    private static EMMessage create(EMMessage.ChatType type, String toUid, String toName, String toAvatar) {
        UserManager user = UserManager.getInstance();
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), String.valueOf(user.getUid()), toUid, System.currentTimeMillis());
        message.setUnread(false);
        message.setChatType(type);
        message.setAttribute("from", user.getUserName());
        message.setAttribute("fheadimg", user.getFaceUrl());
        message.setAttribute("to", toName);
        message.setAttribute("theadimg", toAvatar);
        return message;
    }

    private static EMMessage send(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }
}

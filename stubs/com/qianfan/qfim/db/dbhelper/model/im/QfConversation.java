// Stand-in for the IM SDK's conversation record: one private or group chat with its messages, kept in memory.
package com.qianfan.qfim.db.dbhelper.model.im;

import java.util.ArrayList;
import java.util.List;

public class QfConversation {
    private String id;
    /** 1 a private chat, 2 a group chat. */
    private int type;
    private List<QfMessage> messageList = new ArrayList<>();

    public QfConversation() {
    }

    public QfConversation(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<QfMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<QfMessage> messageList) {
        this.messageList = messageList;
    }

    public int getUnreadCount() {
        int count = 0;
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0 && message.getStatus() != 2) {
                count++;
            }
        }
        return count;
    }

    /** Marks every received message of this conversation read for the given IM account; a changed count is told. */
    public void markAllMessageRead(String imId) {
        boolean changed = false;
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0 && message.getStatus() != 2) {
                message.setStatus(2);
                changed = true;
            }
        }
        if (changed) {
            com.qianfan.qfim.core.ImMessageSender.instance.notifyUnreadChanged();
        }
    }
}

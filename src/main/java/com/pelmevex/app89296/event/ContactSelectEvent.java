package com.pelmevex.app89296.event;

import com.pelmevex.app89296.entity.RedPacketJsEntity;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;

import java.util.List;

/**
 * Results that go back to the web page that asked for them.
 */
public class ContactSelectEvent {

    /** A payment of the web page of tag ended: code 9000 paid, otherwise error says why. */
    public static class EventMessage {
        private String tag;
        private int orderId;
        private int code;
        private String error;
        private String functionName;

        public EventMessage(String tag, int orderId, int code, String error, String functionName) {
            this.tag = tag;
            this.orderId = orderId;
            this.code = code;
            this.error = error;
            this.functionName = functionName;
        }

        public String getTag() {
            return tag;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getCode() {
            return code;
        }

        public String getError() {
            return error;
        }

        public String getFunctionName() {
            return functionName;
        }
    }

    /** The amounts of a group red packet, for the callback functionName. */
    public static class RedPacketEvent {
        private List<RedPacketJsEntity> list;
        private String functionName;

        public RedPacketEvent(List<RedPacketJsEntity> list, String functionName) {
            this.list = list;
            this.functionName = functionName;
        }

        public List<RedPacketJsEntity> getList() {
            return list;
        }

        public String getFunctionName() {
            return functionName;
        }
    }

    /** A contact picked to be mentioned in the input of the page whose class name ends with targetName. */
    public static class AtReplyEvent {
        private String targetName;
        private ContactsDetailEntity contact;

        /** For a post being written: its block (position) and the cursor there. */
        private String position = "";
        private int selectionStart;

        public AtReplyEvent(String targetName, ContactsDetailEntity contact) {
            this.targetName = targetName;
            this.contact = contact;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSelectionStart(int selectionStart) {
            this.selectionStart = selectionStart;
        }

        public int getSelectionStart() {
            return selectionStart;
        }

        public String getTargetName() {
            return targetName;
        }

        public ContactsDetailEntity getContact() {
            return contact;
        }
    }
}

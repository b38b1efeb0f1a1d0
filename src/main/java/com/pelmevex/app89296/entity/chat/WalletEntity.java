/*
 * Models one wallet response: ret and text from the server, then a WalletDetailData with the
 * detail page link and a list of WalletMessageData messages. Every reference field of the data
 * part starts filled (a new holder, an empty link, an empty list), so a new WalletEntity reads as
 * an empty page instead of null until a setter replaces them. Each message keeps its title,
 * content and dateline as plain text.
 */
package com.pelmevex.app89296.entity.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the wallet's messages (rewards received, invitations paid out) and the wallet detail page's link:
 * ret 0 on success, text the server's message.
 */
public class WalletEntity {
    private int ret;
    private String text;
    /**
     * Built when the object is made, so getData() on a new object needs no null check; passing
     * null to setData would make it null again.
     */
    private WalletDetailData data = new WalletDetailData();

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public WalletDetailData getData() {
        return data;
    }

    public void setData(WalletDetailData data) {
        this.data = data;
    }

    public static class WalletDetailData {
        /**
         * An empty string rather than null, so a missing link on a new object can be tested with
         * isEmpty().
         */
        private String detail_url = "";
        private List<WalletMessageData> list = new ArrayList<>();

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public List<WalletMessageData> getList() {
            return list;
        }

        public void setList(List<WalletMessageData> list) {
            this.list = list;
        }

        /** One wallet message; id is the paging cursor. */
        public static class WalletMessageData {
            /**
             * A primitive, so a message built without an id reads 0.
             */
            private int id;
            private String title;
            private String content;
            private String dateline;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }
    }
}

/*
 * Holds the greeting list directly under data; each entry is an int id and its display text. The
 * list stays null until set, so a caller checks for null before listing greetings.
 */
package com.pelmevex.app89296.entity.pai;

/** The greetings a user can send. */
public class PaiHiEntity implements java.io.Serializable {
    private java.util.List<PaiHiData> data;

    public java.util.List<PaiHiData> getData() {
        return data;
    }

    public void setData(java.util.List<PaiHiData> data) {
        this.data = data;
    }

    /** One greeting; id is sent as notifytext_id. */
    public static class PaiHiData implements java.io.Serializable {
        /**
         * An int, so an unset id reads as 0.
         */
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

/*
 * Response with ret, text and a NoticeEntityData holding a number and txt; the two text getters
 * never return null, so callers can use their results directly.
 */
package com.pelmevex.app89296.entity;

public class NoticeEntity {
    private int ret;
    private String  text;
    private NoticeEntityData  data;

    public NoticeEntityData getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Returns an empty string in place of a null text, so a response with no text yields "";
     * getData has no such guard and can still return null.
     */
    public String getText() {
        if (text!=null)
            return text;
        return "";
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class  NoticeEntityData{
        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public String getTxt() {
            if (txt!=null)
                return txt;
            return "";
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}

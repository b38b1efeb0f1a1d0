/*
 * Wraps the gift list answer: ret and text sit at the top level, and data nests the gift entries,
 * each a GiftDialogEntity, beside the balance.
 */
package com.pelmevex.app89296.entity.gift;

/** The gift list answer: the gifts and the user's gold balance. */
public class GiftDialogApiEntity implements java.io.Serializable {
    private int ret;
    private String text;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements java.io.Serializable {
        private java.util.List<GiftDialogEntity> gifts;
        /**
         * gold is a String here, while each GiftDialogEntity prices its gift with an int gold, so
         * comparing the balance with a price needs a conversion first.
         */
        private String gold;

        public java.util.List<GiftDialogEntity> getGifts() {
            return gifts;
        }

        public void setGifts(java.util.List<GiftDialogEntity> gifts) {
            this.gifts = gifts;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
}

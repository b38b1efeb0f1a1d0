/*
 * Holds one gift page, filled through its setters: a total kept as text, a list of single gift
 * events and a list of per-kind sums. Each log entry names the giver by uid and username and the
 * gift by name, with its count as an int and its time as text. Each item pairs a gift name with a
 * summed count. Both lists stay null until set.
 */
package com.pelmevex.app89296.entity;

import java.util.List;

/**
 * A page of dating gifts: the total count, the gift log (who gave which gift, how many, when) and
 * the gifts summed by kind.
 */
public class MeetGiftEntity {
    /**
     * Kept as the server's text, so code that adds to it or compares it must parse it first.
     */
    private String gifts_num;
    private List<LogEntity> log;
    private List<ItemEntity> items;

    public String getGifts_num() {
        return gifts_num;
    }

    public void setGifts_num(String gifts_num) {
        this.gifts_num = gifts_num;
    }

    public List<LogEntity> getLog() {
        return log;
    }

    public void setLog(List<LogEntity> log) {
        this.log = log;
    }

    public List<ItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    /**
     * One gift event, in which gift_num counts how many of gift_name the giver sent at once.
     * Primitive fields default to 0 when the answer leaves them out.
     */
    public static class LogEntity {
        private int uid;
        private String username;
        private String gift_name;
        private int gift_num;
        private String time;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getGift_num() {
            return gift_num;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * A per-kind total, where num is the sum for that gift name and defaults to 0 when missing.
     */
    public static class ItemEntity {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}

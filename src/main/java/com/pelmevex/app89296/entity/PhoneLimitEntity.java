package com.pelmevex.app89296.entity;

/**
 * Whether the user's phone number must be bound before posting, and the text that says so.
 */
public class PhoneLimitEntity {
    public int is_limit;
    public String text;

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

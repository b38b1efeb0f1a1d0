package com.pelmevex.app89296.emoji.entity;

/**
 * One cell of the emoji panel: the emoji as it is typed into the text.
 */
public class EmojiItem {
    private final String text;

    public EmojiItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}

package com.pelmevex.app89296.emoji.helper;

import android.text.Editable;
import android.widget.EditText;

import com.pelmevex.app89296.emoji.entity.EmojiItem;

/**
 * Puts an emoji into an input at its cursor, or takes out the character before the cursor.
 */
public class EmojiInputHelper {

    public static void insertEmoji(EditText input, EmojiItem emoji) {
        int start = Math.max(input.getSelectionStart(), 0);
        int end = Math.max(input.getSelectionEnd(), start);
        input.getText().replace(start, end, emoji.getText());
    }

    public static void deleteEmoji(EditText input) {
        Editable text = input.getText();
        int end = input.getSelectionStart();
        if (end <= 0) {
            return;
        }
        // One emoji can be two chars (a surrogate pair): take the whole code point.
        int start = Character.offsetByCodePoints(text, end, -1);
        text.delete(start, end);
    }
}

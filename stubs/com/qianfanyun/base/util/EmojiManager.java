// Stand-in for the maker's base library EmojiManager: the app hands it the emoji source, and the base library reads emojis through it.
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiManager {
    private static Provider provider;

    public interface Provider {
        List<Emojicon> getEmojisByType(int type);

        Emojicon getEmojiFromName(String fileName);

        Map<String, Integer> getEmojiMap();

        String getEmojiPath(String name);
    }

    public static void setProvider(Provider emojiProvider) {
        provider = emojiProvider;
    }

    public static Provider getProvider() {
        return provider;
    }

    public static List<Emojicon> getEmojisByType(int type) {
        return provider == null ? new ArrayList<Emojicon>() : provider.getEmojisByType(type);
    }

    public static Emojicon getEmojiFromName(String fileName) {
        return provider == null ? null : provider.getEmojiFromName(fileName);
    }

    public static Map<String, Integer> getEmojiMap() {
        return provider == null ? new HashMap<String, Integer>() : provider.getEmojiMap();
    }

    /** The local file of a downloaded expression with this name; "" when there is none. */
    public static String getEmojiPath(String name) {
        return provider == null ? "" : provider.getEmojiPath(name);
    }
}

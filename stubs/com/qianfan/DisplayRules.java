// Stand-in for the maker's emoji library rules: the table of emojis (text form, picture, group) that messages show as pictures.
package com.qianfan;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DisplayRules {
    private static final Map<String, Emojicon> rules = new LinkedHashMap<>();

    /** Adds an emoji to the table, or replaces the one with the same text form. */
    public static synchronized void register(int type, String name, int resId) {
        rules.put(name, new Emojicon(name, resId, type));
    }

    public static synchronized List<Emojicon> getAllByType(int type) {
        List<Emojicon> list = new ArrayList<>();
        for (Emojicon emojicon : rules.values()) {
            if (emojicon.getType() == type) {
                list.add(emojicon);
            }
        }
        return list;
    }

    /** The emoji with this text form; one with no picture (0) when the table has none. */
    public static synchronized Emojicon getEmojiFromName(String name) {
        Emojicon emojicon = rules.get(name);
        return emojicon != null ? emojicon : new Emojicon(name, 0, 0);
    }

    /** Text form to picture, for every emoji in the table. */
    public static synchronized Map<String, Integer> getMapAll() {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (Emojicon emojicon : rules.values()) {
            map.put(emojicon.getName(), emojicon.getResId());
        }
        return map;
    }
}

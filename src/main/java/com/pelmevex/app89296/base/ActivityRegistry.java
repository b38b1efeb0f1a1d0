package com.pelmevex.app89296.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers kept for the page that loaded them, under the page's key; the page removes them when it
 * goes away.
 */
public class ActivityRegistry {
    private static final Map<String, Object> entries = new HashMap<>();
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    /** Loads the picture at url into the view, fresh each time (a picture code changes on every load). */
    public void loadImage(android.widget.ImageView view, String url) {
        com.bumptech.glide.Glide.with(view.getContext()).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(view);
    }

    public static synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public static synchronized Object get(String key) {
        return entries.get(key);
    }

    public static synchronized void remove(String key) {
        entries.remove(key);
    }
}

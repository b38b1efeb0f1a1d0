package ka;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's collected items kept on the device, by user: type and id to title (type "4" a
 * thread, "6" a pai post, "1" a board).
 */
public class CollectManager {
    private static final CollectManager INSTANCE = new CollectManager();
    private final Map<String, Map<String, String>> collects = new HashMap<>();

    public static CollectManager getInstance() {
        return INSTANCE;
    }

    /** Adds (collect true) or removes the item from the user's collection. */
    public synchronized void updateCollect(String uid, String id, String title, String type, boolean collect) {
        Map<String, String> items = collects.get(uid);
        if (items == null) {
            items = new LinkedHashMap<>();
            collects.put(uid, items);
        }
        if (collect) {
            items.put(type + ":" + id, title);
        } else {
            items.remove(type + ":" + id);
        }
    }
}

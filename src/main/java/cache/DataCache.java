package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps objects in files under the app's cache folder, one file per key.
 */
public class DataCache {
    private final File folder;

    private DataCache(File folder) {
        this.folder = folder;
    }

    public static DataCache get(Context context) {
        File folder = new File(context.getCacheDir(), "DataCache");
        folder.mkdirs();
        return new DataCache(folder);
    }

    public static DataCache getInstance(Context context) {
        return get(context);
    }

    /** The value stored under key, or null when there is none. */
    public Object get(String key) {
        return getAsObject(key);
    }

    /** Drops every stored value. */
    public void clear() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** A page that shows key's value was left; the value was written at put, so nothing is pending. */
    public void onPause(String key) {
    }

    /** Stores the value under key, replacing what was there; a value that can't be written is dropped. */
    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            new File(folder, key).delete();
        }
    }

    /** The value stored under key, or null when there is none. */
    public Object getAsObject(String key) {
        File file = new File(folder, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public void remove(String key) {
        new File(folder, key).delete();
    }
}

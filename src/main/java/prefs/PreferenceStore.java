/*
 * Reads and writes strings in the private "preference_store" file of the application context,
 * which is looked up again on every call. putString writes with apply(), which saves in the
 * background, while a getString made afterwards in the same process already sees the new value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Values kept across starts, in the app's shared preferences.
 */
public class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ActivityUtils.getAppContext().getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}

package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.ActivityUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored key/value settings, kept in the "config" SharedPreferences of the application.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ActivityUtils.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /** Forgets every stored value, as on signing out. */
    public void clearConfig() {
        prefs().edit().clear().apply();
    }

    /** A null value removes the key, so a later read gives the default. */
    public void putString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    /** Keeps the site's base settings: the web cookie and the domains that receive it. */
    public void setBaseSetting(com.pelmevex.app89296.entity.home.BaseSettingEntity.DataEntity data) {
        putString("setting_key", data.getSetting_key());
        putString("setting_value", data.getSetting_value());
        putStringSet("allowdomains", data.getAllowdomains() == null ? new HashSet<String>() : new HashSet<>(data.getAllowdomains()));
    }

    public String getSettingKey() {
        return getString("setting_key", "");
    }

    public String getSettingValue() {
        return getString("setting_value", "");
    }

    public Set<String> getAllowDomains() {
        return getStringSet("allowdomains", new HashSet<String>());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** A copy of the stored set, or defaultValue when none is stored. */
    public HashSet<String> getStringSet(String key, HashSet<String> defaultValue) {
        Set<String> set = prefs().getStringSet(key, null);
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    /** The server's base setting. */
    public settings.AppSettings getConfig() {
        return settings.AppSettings.getInstance();
    }

    /** The site's name for its gold coins. */
    public String getGoldName() {
        return settings.AppSettings.getInstance().getGoldName();
    }
}

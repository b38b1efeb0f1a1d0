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

    /** The most pictures that may be picked for one post or block. */
    public int getMaxSelectCount() {
        return getInt("max_select_count", 9);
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

    /** Told whether the server's base setting is at hand. */
    public interface OnBaseSettingListener {
        void onBaseSettingSucceed(boolean state);
    }

    private OnBaseSettingListener baseSettingListener;

    /**
     * The listener hears once the base setting is loaded (at once when it already is), or that the request
     * failed; null drops the listener, which then hears nothing more.
     */
    public void setOnBaseSettingListener(OnBaseSettingListener listener) {
        baseSettingListener = listener;
        if (listener != null) {
            settings.AppSettings.getInstance().requestBaseSetting(success -> {
                if (baseSettingListener != null) {
                    baseSettingListener.onBaseSettingSucceed(success);
                }
            });
        }
    }

    /** 1: a thread opens in the X5 web page; any other value: in the system post page. */
    public int getPostWebViewType() {
        return settings.AppSettings.getInstance().postWebViewType;
    }

    /** 1 hides the pai home's shortcut blocks. */
    public int getHidePaiBlock() {
        return getInt("hide_pai_block", 0);
    }

    /** 0: the pai home's friends block opens the friends page; otherwise a chat with getFriendServiceUid(). */
    public int getFriendBlockType() {
        return getInt("friend_block_type", 0);
    }

    public String getFriendServiceUid() {
        return getString("friend_service_uid", "");
    }

    /** Whether people nearby open in the radar. */
    public boolean isRadarEnabled() {
        return getBoolean("radar_enabled", false);
    }

    /** The site's name for its gold coins. */
    public String getGoldName() {
        return settings.AppSettings.getInstance().getGoldName();
    }
}

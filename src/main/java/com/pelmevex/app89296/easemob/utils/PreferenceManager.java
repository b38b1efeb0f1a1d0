/*
 * Wraps one SharedPreferences file that init() opens once and getInstance() hands out, and
 * getInstance() throws until init() has run. The boolean settings go through the private get and
 * set helpers, so each read falls back to its own default when the key was never written, and each
 * write goes through apply(). The user-name, device-token and push-key getters only read their
 * keys and return null when absent, and none of them has a setter here.
 */
package com.pelmevex.app89296.easemob.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM settings (sounds, vibration, notifications, receipts) and the IM user names, kept in shared
 * preferences. init() must run before getInstance().
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "easemob_settings";
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A second call keeps the first instance and ignores the new Context, and the lock lets
     * concurrent first calls create only one instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceManager.init() was not called");
        }
        return instance;
    }

    /**
     * defaultValue is used only while the key is absent, so a stored false stays false even for a
     * setting whose default is true.
     */
    private boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private void set(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getCurrentUsername() {
        return preferences.getString("current_username", null);
    }

    public String getCachedUsername() {
        return preferences.getString("cached_username", null);
    }

    public String getDeviceToken() {
        return preferences.getString("device_token", null);
    }

    public String getPushKey() {
        return preferences.getString("push_key", null);
    }

    public boolean isPlayToneOn() {
        return get("play_tone", true);
    }

    public void setPlayToneOn(boolean on) {
        set("play_tone", on);
    }

    public boolean isVibrateOn() {
        return get("vibrate", true);
    }

    public void setVibrateOn(boolean on) {
        set("vibrate", on);
    }

    public boolean isSpeakerOn() {
        return get("speaker", true);
    }

    public void setSpeakerOn(boolean on) {
        set("speaker", on);
    }

    public boolean isNotificationEnabled() {
        return get("notification", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        set("notification", enabled);
    }

    public boolean isGroupNotificationEnabled() {
        return get("group_notification", true);
    }

    public void setGroupNotificationEnabled(boolean enabled) {
        set("group_notification", enabled);
    }

    public boolean isContentVisible() {
        return get("content_visible", true);
    }

    public void setContentVisible(boolean visible) {
        set("content_visible", visible);
    }

    /**
     * The two auto-accept flags have different defaults until a value is stored: contact invites
     * off, group invites on.
     */
    public boolean isAutoAcceptContactInvite() {
        return get("auto_accept_contact_invite", false);
    }

    public boolean isAutoAcceptGroupInvite() {
        return get("auto_accept_group_invite", true);
    }

    public boolean isDeliveryReceiptEnabled() {
        return get("delivery_receipt", true);
    }

    public boolean isReadReceiptEnabled() {
        return get("read_receipt", true);
    }

    public boolean isPushEnabled() {
        return get("push", true);
    }

    public boolean isSoundOnlyWhenActive() {
        return get("sound_only_when_active", false);
    }
}
